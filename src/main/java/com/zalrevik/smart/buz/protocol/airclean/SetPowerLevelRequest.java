/*
 * Builds and parses the request that sets the power level, a two-byte body: command 0x22, then the
 * level byte. toBytes frames the body with toFLPBytes, and valueOf accepts only a two-byte body
 * after getSubBytes.
 */
package com.zalrevik.smart.buz.protocol.airclean;

import cn.hutool.core.bean.BeanUtil;

import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 设置净化档位
 */
public class SetPowerLevelRequest extends FLPHeader {
    /**
     * 消息命令号
     */
    public static final int cmd = 0x22;
    /**
     * 消息包长度
     */
    public static final int LENGTH = 2;
    /**
     * 净化档位
     * 0：自动
     * 1：1 档
     * 2：2 档
     * 3：3 档
     * 其他档位默认自动
     */
    private int powerLevel;


    @Override
    public byte[] toBytes() {
        byte[] body = new byte[LENGTH];
        body[0] = (byte) cmd;
        // Only the low byte is sent: level 2 becomes 0x02, and 257 would also become 0x01.
        body[1] = (byte) (powerLevel & 0xff);

        return super.toFLPBytes(body);
    }

    public static SetPowerLevelRequest valueOf(byte[] bytes) {
        bytes = getSubBytes(bytes);
        // Any body length other than two raises a RuntimeException.
        if (bytes.length != LENGTH) {
            throw new RuntimeException("包长度错误");
        }

        // Byte 0 is the command and byte 1 the level, both masked to 0..255.
        return new SetPowerLevelRequest(bytes[0] & 0xff, bytes[1] & 0xff);
    }

    public SetPowerLevelRequest(int cmd, int powerLevel) {
        this.powerLevel = powerLevel;
    }

    /**
     * 克隆对象
     *
     * @return 克隆的对象
     */
    @Override
    public SetPowerLevelRequest clone() {
        return BeanUtil.toBean(this, SetPowerLevelRequest.class);
    }
}

/*
 * Carries the purifier's power level as a two-byte body: command 0xa2, then the level byte.
 * toBytes truncates the level to one byte and frames it with toFLPBytes. valueOf reverses this
 * after getSubBytes and requires exactly two bytes.
 */
package com.zalrevik.smart.buz.protocol.airclean;

import cn.hutool.core.bean.BeanUtil;

import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 返回净化档位
 */
public class GetPowerLevelResponse extends FLPHeader {
    /**
     * 消息命令号
     */
    public static final int cmd = 0xa2;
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
        // Only the low byte is written: level 3 becomes 0x03, and 258 would also become 0x02.
        body[1] = (byte) (powerLevel & 0xff);

        return super.toFLPBytes(body);
    }

    public static GetPowerLevelResponse valueOf(byte[] bytes) {
        bytes = getSubBytes(bytes);
        // A body that is not exactly two bytes raises a RuntimeException.
        if (bytes.length != LENGTH) {
            throw new RuntimeException("包长度错误");
        }

        // Byte 0 is the command code and byte 1 the level, both masked to the range 0..255.
        return new GetPowerLevelResponse(bytes[0] & 0xff, bytes[1] & 0xff);
    }

    public GetPowerLevelResponse(int cmd, int powerLevel) {
        this.powerLevel = powerLevel;
    }

    /**
     * 克隆对象
     *
     * @return 克隆的对象
     */
    @Override
    public GetPowerLevelResponse clone() {
        GetPowerLevelResponse copy = BeanUtil.toBean(this, GetPowerLevelResponse.class);
        // The level is assigned directly, so the copy matches this object's level whatever the
        // bean conversion copied.
        copy.powerLevel = this.powerLevel;
        return copy;
    }
}

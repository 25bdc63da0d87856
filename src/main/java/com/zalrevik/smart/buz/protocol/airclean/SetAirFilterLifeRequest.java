/*
 * Builds and parses the request that sets filter life, a three-byte body: command 0x28, then the
 * life as an unsigned 16-bit value with the low byte first. toBytes splits the value into two
 * bytes before framing with toFLPBytes, and valueOf reassembles it after getSubBytes and a length
 * check.
 */
package com.zalrevik.smart.buz.protocol.airclean;

import cn.hutool.core.bean.BeanUtil;

import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 设置滤网寿命
 */
public class SetAirFilterLifeRequest extends FLPHeader {
    /**
     * 消息命令号
     */
    public static final int cmd = 0x28;
    /**
     * 消息包长度
     */
    public static final int LENGTH = 3;
    /**
     * 滤网寿命
     * 0~65535
     */
    private int airFilterLife;


    @Override
    public byte[] toBytes() {
        byte[] body = new byte[LENGTH];
        body[0] = (byte) cmd;
        // The high byte goes to index 2 and the low byte to index 1, so 1000 (0x03E8) is written
        // as 0xe8, 0x03. Bits above 16 are dropped.
        body[2] = (byte) (airFilterLife >> 8 & 0xff);
        body[1] = (byte) (airFilterLife >> 0 & 0xff);

        return super.toFLPBytes(body);
    }

    public static SetAirFilterLifeRequest valueOf(byte[] bytes) {
        bytes = getSubBytes(bytes);
        if (bytes.length != LENGTH) {
            throw new RuntimeException("包长度错误");
        }

        // Both bytes are masked, so the result stays in 0..65535: 0xe8, 0x03 decodes to 3 * 256 +
        // 232 = 1000.
        return new SetAirFilterLifeRequest(bytes[0] & 0xff, (((bytes[2] & 0xff) << 8) + (bytes[1] & 0xff)));
    }

    public SetAirFilterLifeRequest(int cmd, int airFilterLife) {
        this.airFilterLife = airFilterLife;
    }

    /**
     * 克隆对象
     *
     * @return 克隆的对象
     */
    @Override
    public SetAirFilterLifeRequest clone() {
        return BeanUtil.toBean(this, SetAirFilterLifeRequest.class);
    }
}

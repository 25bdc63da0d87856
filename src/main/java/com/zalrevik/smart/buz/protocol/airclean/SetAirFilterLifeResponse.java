/*
 * Carries the filter life reply in a three-byte body: command 0xa8, then a 16-bit unsigned value
 * with the low byte first. toBytes and valueOf mirror each other, and the fluent setter lets a
 * caller fill the value before encoding.
 */
package com.zalrevik.smart.buz.protocol.airclean;

import cn.hutool.core.bean.BeanUtil;

import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 返回滤网寿命
 */
public class SetAirFilterLifeResponse extends FLPHeader {
    /**
     * 消息命令号
     */
    public static final int cmd = 0xa8;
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
        // The value is split little-endian: 65535 becomes 0xff, 0xff, and anything larger loses
        // its upper bits.
        body[2] = (byte) (airFilterLife >> 8 & 0xff);
        body[1] = (byte) (airFilterLife >> 0 & 0xff);

        return super.toFLPBytes(body);
    }

    public static SetAirFilterLifeResponse valueOf(byte[] bytes) {
        bytes = getSubBytes(bytes);
        // A body that is not exactly three bytes raises a RuntimeException.
        if (bytes.length != LENGTH) {
            throw new RuntimeException("包长度错误");
        }

        // Masking both bytes keeps the result unsigned, so 0xff, 0xff decodes to 65535 rather than
        // -1.
        return new SetAirFilterLifeResponse(bytes[0] & 0xff, (((bytes[2] & 0xff) << 8) + (bytes[1] & 0xff)));
    }

    public SetAirFilterLifeResponse(int cmd, int airFilterLife) {
        this.airFilterLife = airFilterLife;
    }

    /**
     * 克隆对象
     *
     * @return 克隆的对象
     */
    @Override
    public SetAirFilterLifeResponse clone() {
        return BeanUtil.toBean(this, SetAirFilterLifeResponse.class);
    }

    public int getAirFilterLife() {
        return airFilterLife;
    }

    /**
     * Sets the life and returns this same instance, so calls can be chained, for example before
     * toBytes.
     */
    public SetAirFilterLifeResponse airFilterLife(int airFilterLife) {
        this.airFilterLife = airFilterLife;
        return this;
    }

    /**
     * Static accessor for the three-byte body length.
     */
    public static final int getLENGTH() {
        return LENGTH;
    }
}

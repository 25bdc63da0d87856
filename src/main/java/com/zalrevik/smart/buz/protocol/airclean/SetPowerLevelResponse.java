/*
 * Encodes and decodes the result of setting the power level as two bytes: the command constant,
 * then the level byte. Callers can read the level with getPowerLevel or set it fluently before
 * toBytes. valueOf mirrors toBytes and requires exactly two bytes.
 */
package com.zalrevik.smart.buz.protocol.airclean;

import cn.hutool.core.bean.BeanUtil;

import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 设置净化档位结果
 */
public class SetPowerLevelResponse extends FLPHeader {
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

    public int getPowerLevel() {
        return powerLevel;
    }

    /**
     * Sets the level and returns this same instance so the call can be chained with toBytes.
     */
    public SetPowerLevelResponse powerLevel(int powerLevel) {
        this.powerLevel = powerLevel;
        return this;
    }

    @Override
    public byte[] toBytes() {
        byte[] body = new byte[LENGTH];
        body[0] = (byte) cmd;
        // The level is truncated to its low 8 bits when written.
        body[1] = (byte) (powerLevel & 0xff);

        return super.toFLPBytes(body);
    }

    public static SetPowerLevelResponse valueOf(byte[] bytes) {
        bytes = getSubBytes(bytes);
        if (bytes.length != LENGTH) {
            // A body that is not exactly two bytes raises a RuntimeException.
            throw new RuntimeException("包长度错误");
        }

        // Masking returns the level as 0..255, so 0x03 decodes to level 3.
        return new SetPowerLevelResponse(bytes[0] & 0xff, bytes[1] & 0xff);
    }

    public SetPowerLevelResponse(int cmd, int powerLevel) {
        this.powerLevel = powerLevel;
    }

    /**
     * 克隆对象
     *
     * @return 克隆的对象
     */
    @Override
    public SetPowerLevelResponse clone() {
        return BeanUtil.toBean(this, SetPowerLevelResponse.class);
    }
}

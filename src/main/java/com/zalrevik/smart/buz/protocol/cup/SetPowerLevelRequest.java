/*
 * Encodes and decodes the two-byte payload of command 0x25: the command byte followed by the power
 * level in one byte. An instance comes from the constructor or the chained setter. toBytes passes
 * the payload to the inherited toFLPBytes, and valueOf rebuilds an instance from the payload
 * returned by getSubBytes.
 */
package com.zalrevik.smart.buz.protocol.cup;

import cn.hutool.core.bean.BeanUtil;

import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * @Description 设置功率等级
 */
public class SetPowerLevelRequest extends FLPHeader {

    public static final int cmd = 0x25;

    public static final int LENGTH = 2;
    //功率等级
    private int powerLevel;

    public SetPowerLevelRequest() {
    }

    public SetPowerLevelRequest(int powerLevel) {
        this.powerLevel = powerLevel;
    }

    @Override
    public byte[] toBytes() {
        byte[] bytes = new byte[LENGTH];
        bytes[0] = (byte) cmd;
        // Only the low eight bits are sent, so a level of 300 (0x12C) goes out as 0x2C and decodes
        // back as 44. Levels from 0 to 255 round-trip unchanged.
        bytes[1] = (byte) ((powerLevel) & 0xFF);

        return super.toFLPBytes(bytes);
    }

    public int getPowerLevel() {
        return powerLevel;
    }

    public SetPowerLevelRequest powerLevel(int powerLevel) {
        this.powerLevel = powerLevel;
        return this;
    }

    @Override
    public SetPowerLevelRequest clone() {
        return BeanUtil.toBean(this, SetPowerLevelRequest.class);
    }

    public static SetPowerLevelRequest valueOf(byte[] bytes) {
        byte[] bytes1 = getSubBytes(bytes);
        if (bytes1.length != LENGTH) {
            throw new RuntimeException("包长度错误");
        }
        return new SetPowerLevelRequest().cmd(bytes1[0] & 0xff).powerLevel(bytes1[1] & 0xff);
    }

    public static final int getLENGTH() {
        return LENGTH;
    }

    // 命令字固定，传入值被忽略
    public SetPowerLevelRequest cmd(int cmd) {
        return this;
    }

    public int getCmd() {
        return cmd;
    }

}

/*
 * Builds and parses the two-byte reply to the power level request, command 0xA5, which carries a
 * power level in one byte after the command byte. toBytes passes the payload to the inherited
 * toFLPBytes. valueOf accepts only a two-byte payload from getSubBytes.
 */
package com.zalrevik.smart.buz.protocol.cup;

import cn.hutool.core.bean.BeanUtil;

import com.zalrevik.smart.buz.protocol.FLPHeader;

public class SetPowerLevelResponse extends FLPHeader {

    public static final int cmd = 0xA5;

    public static final int LENGTH = 2;
    //功率等级
    private int powerLevel;

    @Override
    public byte[] toBytes() {
        byte[] bytes = new byte[LENGTH];
        bytes[0] = (byte) cmd;
        bytes[1] = (byte) ((powerLevel) & 0xFF);

        return super.toFLPBytes(bytes);
    }

    public int getPowerLevel() {
        return powerLevel;
    }

    public SetPowerLevelResponse powerLevel(int powerLevel) {
        this.powerLevel = powerLevel;
        return this;
    }

    @Override
    public SetPowerLevelResponse clone() {
        return BeanUtil.toBean(this, SetPowerLevelResponse.class);
    }

    public static SetPowerLevelResponse valueOf(byte[] bytes) {
        byte[] bytes1 = getSubBytes(bytes);
        if (bytes1.length != LENGTH) {
            throw new RuntimeException("包长度错误");
        }
        // The level is read unsigned, so 0xFF gives 255 rather than -1. The command byte goes to
        // cmd(), which keeps 0xA5.
        return new SetPowerLevelResponse().cmd(bytes1[0] & 0xff).powerLevel(bytes1[1] & 0xff);
    }

    public static final int getLENGTH() {
        return LENGTH;
    }

    // 命令字固定，传入值被忽略
    public SetPowerLevelResponse cmd(int cmd) {
        return this;
    }

    public int getCmd() {
        return cmd;
    }
}

/*
 * Encodes and decodes the reply carrying the battery level. Its two-byte payload is command byte
 * 0xA6 followed by the level in one byte. toBytes frames the payload through FLPHeader.toFLPBytes.
 * valueOf checks that the payload from getSubBytes is two bytes long before reading the level.
 */
package com.zalrevik.smart.buz.protocol.cup;

import cn.hutool.core.bean.BeanUtil;

import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 获取当前电池电量
 */
public class GetPowerLevelResponse extends FLPHeader {

    /**
     * 命令字
     */
    public static final int cmd = 0xA6;

    /**
     * 电池电量
     */
    private int powerLevel;

    /**
     * 包长度
     */
    public static final int LENGTH = 2;

    @Override
    public byte[] toBytes() {
        // Only the low 8 bits are sent, so 300 would go out as 44 (300 - 256).
        byte[] flPayload = new byte[]{
                (byte) cmd,
                (byte) (powerLevel & 0xFF)
        };
        return super.toFLPBytes(flPayload);
    }

    public int getPowerLevel() {
        return powerLevel;
    }

    public GetPowerLevelResponse powerLevel(int powerLevel) {
        this.powerLevel = powerLevel;
        return this;
    }

    public static GetPowerLevelResponse valueOf(byte[] arg) {
        byte[] payload = FLPHeader.getSubBytes(arg);
        if (payload.length != LENGTH) {
            throw new RuntimeException("包长度错误");
        }

        int cmdValue = payload[0] & 0xFF;
        // Read as unsigned, so the level ranges over 0..255, and byte 0xFF yields 255 rather than
        // -1.
        int powerLevelValue = payload[1] & 0xFF;

        return new GetPowerLevelResponse()
                .cmd(cmdValue)
                .powerLevel(powerLevelValue);
    }

    @Override
    public GetPowerLevelResponse clone() {
        return BeanUtil.toBean(this, GetPowerLevelResponse.class);
    }

    public static final int getLENGTH() {
        return LENGTH;
    }

    public GetPowerLevelResponse cmd(int cmd) {
        return this;
    }

    public int getCmd() {
        return cmd;
    }

}

/*
 * Encodes and decodes the reply with the configured temperature and the run mode. Its three-byte
 * payload is command byte 0xA3, the temperature byte and the mode byte. toBytes passes the payload
 * to FLPHeader.toFLPBytes. valueOf checks the length of the payload from getSubBytes and rebuilds
 * the object by chaining the fluent setTemperature and mode setters.
 */
package com.zalrevik.smart.buz.protocol.cup;

import cn.hutool.core.bean.BeanUtil;

import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 获取设置温度
 */
public class GetSetTempResponse extends FLPHeader {

    /**
     * 命令字
     */
    public static final int cmd = 0xA3;

    /**
     * 设置温度
     */
    private int setTemperature;
    /**
     * 运行状态
     */
    private int mode;

    /**
     * 包长度
     */
    public static final int LENGTH = 3;

    @Override
    public byte[] toBytes() {
        // Temperature and mode each keep only their low byte, so a temperature of 260 would be
        // sent as 4.
        byte[] flPayload = new byte[]{
                (byte) cmd,
                (byte) (setTemperature & 0xFF),
                (byte) (mode & 0xFF)
        };
        return super.toFLPBytes(flPayload);
    }

    public int getSetTemperature() {
        return setTemperature;
    }

    /**
     * Despite its name this is a chained builder method that returns this, not a JavaBean setter
     * returning void.
     */
    public GetSetTempResponse setTemperature(int setTemperature) {
        this.setTemperature = setTemperature;
        return this;
    }

    public int getMode() {
        return mode;
    }

    public GetSetTempResponse mode(int mode) {
        this.mode = mode;
        return this;
    }

    public static GetSetTempResponse valueOf(byte[] arg) {
        byte[] payload = FLPHeader.getSubBytes(arg);
        if (payload.length != LENGTH) {
            throw new RuntimeException("包长度错误");
        }

        int cmdValue = payload[0] & 0xFF;
        // Both values are read unsigned, so each falls in 0..255; a byte of 0xFF gives 255, never
        // a negative temperature.
        int setTemperatureValue = payload[1] & 0xFF;
        int modeValue = payload[2] & 0xFF;

        return new GetSetTempResponse()
                .cmd(cmdValue)
                .setTemperature(setTemperatureValue)
                .mode(modeValue);
    }

    @Override
    public GetSetTempResponse clone() {
        return BeanUtil.toBean(this, GetSetTempResponse.class);
    }

    public static final int getLENGTH() {
        return LENGTH;
    }

    public GetSetTempResponse cmd(int cmd) {
        return this;
    }

    public int getCmd() {
        return cmd;
    }

}

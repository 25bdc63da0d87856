/*
 * Models the current-temperature reply: command byte 164, then the temperature and the mode, one
 * byte each. toBytes packs these three bytes for the inherited toFLPBytes. valueOf requires
 * exactly LENGTH bytes from getSubBytes, throws a RuntimeException otherwise, and reads both
 * values unsigned, as 0 to 255.
 */
package com.zalrevik.smart.buz.protocol.cup;

import cn.hutool.core.bean.BeanUtil;

import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 智能杯上报当前温度信息
 */
public class GetCurrentTempResponse extends FLPHeader {
    public final static int cmd = 164;    // 0xA4

    private int currentTemperature;
    private int mode;

    @Override
    public byte[] toBytes() {
        // Each field keeps only its low eight bits, so a temperature of 256 would be sent as 0.
        byte[] tmp = new byte[] {(byte) cmd, (byte) (currentTemperature & 0xFF), (byte) (mode & 0xFF)};

        return super.toFLPBytes(tmp);
    }

    public int getCurrentTemperature() { return currentTemperature; }

    // cmd is a constant; the value read from the packet is ignored
    public GetCurrentTempResponse cmd(int cmd) {
        return this;
    }

    public GetCurrentTempResponse currentTemperature(int currentTemperature) {
        this.currentTemperature = currentTemperature;
        return this;
    }

    public int getMode() {
        return mode;
    }

    public GetCurrentTempResponse mode(int mode) {
        this.mode = mode;
        return this;
    }

    public static GetCurrentTempResponse valueOf(byte[] dataByte) {
        byte[] data = getSubBytes(dataByte);
        if (data.length != LENGTH)
            throw new RuntimeException("包长度错误");
        return new GetCurrentTempResponse().cmd(data[0] & 0xff)
                .currentTemperature(data[1] & 0xff)
                .mode(data[2] & 0xff);
    }

    @Override
    public GetCurrentTempResponse clone() {
        // The clone is exactly the result of the bean copy; the temperature and mode are not set
        // again afterwards.
        return BeanUtil.toBean(this, GetCurrentTempResponse.class);
    }

    public static final int getLENGTH() {
        return LENGTH;
    }

    /**
     * @return the cmd
     */
    public int getCmd() {
        return cmd;
    }

    /**
     * Three bytes in the order command, temperature, mode; valueOf throws for any other payload
     * length.
     */
    public final static int LENGTH = 3;

}

/*
 * Holds a target water temperature and a mode and maps them to a three-byte payload: command 0x22,
 * temperature, mode. toBytes masks each value to its low byte before handing the payload to the
 * inherited toFLPBytes. valueOf rejects any payload whose size is not LENGTH before reading the
 * two fields back as unsigned values.
 */
package com.zalrevik.smart.buz.protocol.cup;

import cn.hutool.core.bean.BeanUtil;

import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 设置水温信令
 */
public class SetTempRequest extends FLPHeader {

    public static final int LENGTH = 3;

    public static final int cmd = 0x22;

    public int getCmd() {
        return cmd;
    }

    // The command code is fixed; this only keeps the parse chain fluent.
    public SetTempRequest cmd(int cmd) {
        return this;
    }

    private int setTemperature;

    private int mode;

    public SetTempRequest() {
    }

    public SetTempRequest(int setTemperature, int mode) {
        this.setTemperature = setTemperature;
        this.mode = mode;
    }

    public static final int getLENGTH() {
        return LENGTH;
    }

    public int getSetTemperature() {
        return setTemperature;
    }

    public SetTempRequest setTemperature(int setTemperature) {
        this.setTemperature = setTemperature;
        return this;
    }

    public int getMode() {
        return mode;
    }

    public SetTempRequest mode(int mode) {
        this.mode = mode;
        return this;
    }

    @Override
    public byte[] toBytes() {
        // Values outside 0..255 wrap: a temperature of 260 goes out as 4, and -1 goes out as 255.
        byte[] bytes = new byte[]{(byte) (cmd & 0xFF), (byte) (setTemperature & 0xFF), (byte) (mode & 0xFF)};

        return super.toFLPBytes(bytes);
    }

    public static SetTempRequest valueOf(byte[] frameBytes) {
        byte[] payloadBytes = getSubBytes(frameBytes);
        if (payloadBytes.length != LENGTH) {
            throw new RuntimeException("");
        }

        // Bytes are read with & 0xFF so that 0xC8 becomes 200 rather than -56.
        return new SetTempRequest()
                .cmd((payloadBytes[0] & 0xFF))
                .setTemperature(payloadBytes[1] & 0xFF)
                .mode(payloadBytes[2] & 0xFF);
    }

    @Override
    public SetTempRequest clone() {
        return BeanUtil.toBean(this, SetTempRequest.class);
    }
}

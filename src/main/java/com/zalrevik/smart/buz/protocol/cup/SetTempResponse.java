/*
 * Mirrors the temperature request as a reply, with the same three-byte layout of code, temperature
 * and mode but with code 0xA2. toBytes emits the low byte of each field through the inherited
 * framing. valueOf checks the payload size against LENGTH and restores both fields as unsigned
 * bytes.
 */
package com.zalrevik.smart.buz.protocol.cup;

import cn.hutool.core.bean.BeanUtil;

import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 设置设备水温
 */
public class SetTempResponse extends FLPHeader {

    public static final int cmd = 0xA2;

    public static final int LENGTH = 3;

    public int getCmd() {
        return cmd;
    }

    // The command code is fixed; this only keeps the parse chain fluent.
    public SetTempResponse cmd(int cmd) {
        return this;
    }

    public static final int getLENGTH() {
        return LENGTH;
    }

    /**
     * Each field occupies one byte on the wire, so only values 0..255 round-trip unchanged.
     */
    private int  setTemperature;
    private int mode;

    public int getSetTemperature() {
        return setTemperature;
    }

    public SetTempResponse setTemperature(int setTemperature) {
        this.setTemperature = setTemperature;
        return this;
    }

    public int getMode() {
        return mode;
    }

    public SetTempResponse mode(int mode) {
        this.mode = mode;
        return this;
    }

    @Override
    public byte[] toBytes() {
        byte[] bytes = new byte[]{(byte) (cmd & 0xFF), (byte) (setTemperature & 0xFF), (byte) (mode & 0xFF)};
        return super.toFLPBytes(bytes);
    }

    public static SetTempResponse valueOf(byte[] frameBytes) {
        byte[] payloadBytes = getSubBytes(frameBytes);
        // Only the size is validated; byte 0 is passed to cmd(int), which keeps the constant, so a
        // payload with a different code at byte 0 still parses.
        if (payloadBytes.length != LENGTH) {
            throw new RuntimeException("");
        }

        return new SetTempResponse()
                .cmd((payloadBytes[0] & 0xFF))
                .setTemperature((payloadBytes[1] & 0xFF))
                .mode(payloadBytes[2] & 0xFF);
    }

    @Override
    public SetTempResponse clone() {
        return BeanUtil.toBean(this, SetTempResponse.class);
    }
}

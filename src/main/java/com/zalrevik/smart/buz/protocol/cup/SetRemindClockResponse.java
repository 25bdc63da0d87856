/*
 * Represents the reply to the reminder-clock command, using code 0xAE, which differs from the
 * request's 46 (0x2E) only in the high bit. toBytes writes the code and the low byte of result
 * into a two-byte payload for the inherited framing. valueOf accepts only a two-byte payload and
 * takes result from its second byte.
 */
package com.zalrevik.smart.buz.protocol.cup;

import cn.hutool.core.bean.BeanUtil;

import com.zalrevik.smart.buz.protocol.FLPHeader;

public class SetRemindClockResponse extends FLPHeader {

    public static final int cmd = 0xAE;

    public static final int LENGTH = 2;

    public int result;

    public SetRemindClockResponse() {
    }

    public SetRemindClockResponse(int result) {
        this.result = result;
    }

    public static final int getLENGTH() {
        return LENGTH;
    }

    public int getCmd() {
        return cmd;
    }

    // The command code is fixed; this only keeps the parse chain fluent.
    public SetRemindClockResponse cmd(int cmd) {
        return this;
    }

    @Override
    public byte[] toBytes() {
        byte[] bytes = new byte[LENGTH];
        bytes[0] = (byte) (cmd & 0xFF);
        bytes[1] = (byte) (result & 0xFF);
        return super.toFLPBytes(bytes);
    }

    public static SetRemindClockResponse valueOf(byte[] frameBytes) {
        byte[] payloadBytes = getSubBytes(frameBytes);
        if (payloadBytes.length != LENGTH) {
            throw new RuntimeException("");
        }

        // Byte 0 is not read; the instance's code always comes from the constant.
        return new SetRemindClockResponse(payloadBytes[1] & 0xFF);
    }

    @Override
    public SetRemindClockResponse clone() {
        return BeanUtil.toBean(this, SetRemindClockResponse.class);
    }
}

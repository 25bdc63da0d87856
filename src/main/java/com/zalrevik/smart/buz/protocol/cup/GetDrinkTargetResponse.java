/*
 * Encodes and decodes the reply that carries the drink target. Its three-byte payload is command
 * byte 0xB1 followed by the target as a 16-bit little-endian value. toBytes builds the payload and
 * hands it to FLPHeader.toFLPBytes. valueOf gets the payload from getSubBytes, checks its length
 * and rebuilds the object through the fluent drinkTarget setter.
 */
package com.zalrevik.smart.buz.protocol.cup;

import cn.hutool.core.bean.BeanUtil;

import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 获取饮水目标量
 */
public class GetDrinkTargetResponse extends FLPHeader {

    /**
     * 命令字
     */
    public static final int cmd = 0xB1;

    /**
     * 饮水目标量
     */
    private int drinkTarget;

    /**
     * 包长度
     */
    public static final int LENGTH = 3;

    @Override
    public byte[] toBytes() {
        // The low byte goes first and the high byte second, and bits above 16 are dropped: 500
        // (0x01F4) is sent as F4 01.
        byte[] flPayload = new byte[]{
                (byte) cmd,
                (byte) ((drinkTarget >> 0) & 0xFF),
                (byte) ((drinkTarget >> 8) & 0xFF)
        };
        return super.toFLPBytes(flPayload);
    }

    public int getDrinkTarget() {
        return drinkTarget;
    }

    public GetDrinkTargetResponse drinkTarget(int drinkTarget) {
        this.drinkTarget = drinkTarget;
        return this;
    }

    public static GetDrinkTargetResponse valueOf(byte[] arg) {
        byte[] payload = FLPHeader.getSubBytes(arg);
        if (payload.length != LENGTH) {
            throw new RuntimeException("包长度错误");
        }

        int cmdValue = payload[0] & 0xFF;
        // Reassembles the unsigned 16-bit value, so F4 01 gives 244 + 1*256 = 500, and results
        // always lie in 0..65535.
        int drinkTargetValue = (payload[1] & 0xFF) + ((payload[2] & 0xFF) << 8);

        return new GetDrinkTargetResponse()
                .cmd(cmdValue)
                .drinkTarget(drinkTargetValue);
    }

    @Override
    public GetDrinkTargetResponse clone() {
        return BeanUtil.toBean(this, GetDrinkTargetResponse.class);
    }

    public static final int getLENGTH() {
        return LENGTH;
    }

    public GetDrinkTargetResponse cmd(int cmd) {
        return this;
    }

    public int getCmd() {
        return cmd;
    }

}

/*
 * Encodes and decodes the three-byte payload of command 0x30, which carries the drink target as an
 * unsigned 16-bit little-endian value after the command byte. toBytes passes the payload to the
 * inherited toFLPBytes. valueOf rebuilds an instance from the payload returned by
 * FLPHeader.getSubBytes.
 */
package com.zalrevik.smart.buz.protocol.cup;

import cn.hutool.core.bean.BeanUtil;

import com.zalrevik.smart.buz.protocol.FLPHeader;

public class SetDrinkTargetRequest extends FLPHeader {

    public static final int cmd = 0x30;

    public static final int LENGTH = 3;
    //饮水目标
    private int drinkTarget;

    public SetDrinkTargetRequest() {
    }

    public SetDrinkTargetRequest(int drinkTarget) {
        this.drinkTarget = drinkTarget;
    }

    public int getDrinkTarget() {
        return drinkTarget;
    }

    public SetDrinkTargetRequest drinkTarget(int drinkTarget) {
        this.drinkTarget = drinkTarget;
        return this;
    }

    @Override
    public byte[] toBytes() {
        byte[] bytes = new byte[LENGTH];

        bytes[0] = (byte) cmd;
        // Only the low 16 bits are sent. A target of 1500 (0x05DC) goes out as DC 05, while 70000
        // would arrive as 4464.
        bytes[2] = (byte) ((drinkTarget >> 8) & 0xFF);
        bytes[1] = (byte) ((drinkTarget >> 0) & 0xFF);

        return super.toFLPBytes(bytes);
    }

    public static SetDrinkTargetRequest valueOf(byte[] bytes) {
        byte[] bytes1 = FLPHeader.getSubBytes(bytes);
        if (bytes1.length != LENGTH) {
            throw new RuntimeException("包长度错误");
        }
        // Both bytes are read unsigned, so the decoded target lies between 0 and 65535.
        int drinkTarget = (((bytes1[2] & 0xFF) << 8) + ((bytes1[1] & 0xFF) << 0));
        return new SetDrinkTargetRequest().cmd(bytes1[0] & 0xff).drinkTarget(drinkTarget);
    }

    @Override
    public SetDrinkTargetRequest clone() {
        return BeanUtil.toBean(this, SetDrinkTargetRequest.class);
    }

    public static final int getLENGTH() {
        return LENGTH;
    }

    // 命令字固定，传入值被忽略
    public SetDrinkTargetRequest cmd(int cmd) {
        return this;
    }

    public int getCmd() {
        return cmd;
    }
}

/*
 * Builds and checks the reply to the drink target request, command 0xB0, whose payload is the
 * command byte alone. toBytes passes that byte to the inherited toFLPBytes, and valueOf accepts
 * only a one-byte payload from getSubBytes.
 */
package com.zalrevik.smart.buz.protocol.cup;

import cn.hutool.core.bean.BeanUtil;

import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * @Description 设置饮水目标
 */
public class SetDrinkTargetResponse extends FLPHeader {

    public static final int cmd = 0xB0;

    public static final int LENGTH = 1;

    @Override
    public byte[] toBytes() {
        byte[] bytes = new byte[LENGTH];

        bytes[0] = (byte) cmd;

        return super.toFLPBytes(bytes);
    }

    public static SetDrinkTargetResponse valueOf(byte[] bytes) {
        byte[] bytes1 = getSubBytes(bytes);
        // Any byte value passes this check; the received command byte is then handed to cmd(),
        // which discards it.
        if (bytes1.length != LENGTH) {
            throw new RuntimeException("包长度错误");
        }
        return new SetDrinkTargetResponse().cmd(bytes1[0] & 0xff);
    }

    @Override
    public SetDrinkTargetResponse clone() {
        return BeanUtil.toBean(this, SetDrinkTargetResponse.class);
    }

    public static final int getLENGTH() {
        return LENGTH;
    }

    // 命令字固定，传入值被忽略
    public SetDrinkTargetResponse cmd(int cmd) {
        return this;
    }

    public int getCmd() {
        return cmd;
    }
}

/*
 * Builds and parses the one-byte packet for command ID 0xA1; toBytes hands that byte to the
 * inherited toFLPBytes, and valueOf reads it back from the payload returned by getSubBytes.
 */
package com.zalrevik.smart.buz.protocol.airclean;

import cn.hutool.core.bean.BeanUtil;

import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 操作反馈
 */
public class UserOperationCallback extends FLPHeader {

    // 包长度
    public static final int LENGTH = 1;

    // 指令ID
    public static final int cmd = 0xA1;

    // 打包
    @Override
    public byte[] toBytes() {
        byte[] data = new byte[1];
        data[0] = (byte) cmd;
        return super.toFLPBytes(data);
    }

    public static UserOperationCallback valueOf(byte[] bytes) {
        bytes = getSubBytes(bytes);
        // Any payload other than exactly one byte, including an empty one, is rejected with a
        // RuntimeException.
        if (bytes.length != LENGTH) {
            throw new RuntimeException("包长度错误");
        }
        return new UserOperationCallback(bytes[0] & 0xFF);
    }

    // 指令ID为常量，传入值不保存
    public UserOperationCallback(int cmd) {
    }

    @Override
    public UserOperationCallback clone() {
        return BeanUtil.toBean(this, UserOperationCallback.class);
    }

}

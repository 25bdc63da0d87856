/*
 * Builds and parses the five-byte payload of command 0xAC, which carries one offset as four
 * little-endian bytes after the command byte. toBytes passes the payload to the inherited
 * toFLPBytes. valueOf rejects any payload from getSubBytes whose length is not LENGTH.
 */
package com.zalrevik.smart.buz.protocol.cup;

import cn.hutool.core.bean.BeanUtil;

import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * @Description 发送图片包
 */
public class SendPictureDataResponse extends FLPHeader {

    public static final int cmd = 0xAC;

    public static final int LENGTH = 5;
    //帧偏移量
    private long offset;

    @Override
    public byte[] toBytes() {
        byte[] bytes = new byte[LENGTH];
        bytes[0] = (byte) cmd;
        // Index 1 holds the lowest byte, so offset 74565 (0x12345) is written as 45 23 01 00 in
        // bytes 1 to 4.
        bytes[4] = (byte) ((offset >> 24) & 0xFF);
        bytes[3] = (byte) ((offset >> 16) & 0xFF);
        bytes[2] = (byte) ((offset >> 8) & 0xFF);
        bytes[1] = (byte) ((offset >> 0) & 0xFF);

        return super.toFLPBytes(bytes);
    }

    public long getOffset() {
        return offset;
    }

    public SendPictureDataResponse offset(long offset) {
        this.offset = offset;
        return this;
    }

    public static SendPictureDataResponse valueOf(byte[] bytes) {
        byte[] bytes1 = getSubBytes(bytes);
        if (bytes1.length != LENGTH) {
            throw new RuntimeException("包长度错误");
        }
        long offset = (((bytes1[4] & 0xFF) << 24) + ((bytes1[3] & 0xFF) << 16) + ((bytes1[2] & 0xFF) << 8) + ((bytes1[1] & 0xFF) << 0));
        // The command byte read here goes to cmd(), which keeps the fixed 0xAC.
        return new SendPictureDataResponse().cmd(bytes1[0] & 0xff).offset(offset);
    }

    @Override
    public SendPictureDataResponse clone() {
        return BeanUtil.toBean(this, SendPictureDataResponse.class);
    }

    public static final int getLENGTH() {
        return LENGTH;
    }

    // 命令字固定，传入值被忽略
    public SendPictureDataResponse cmd(int cmd) {
        return this;
    }

    public int getCmd() {
        return cmd;
    }
}

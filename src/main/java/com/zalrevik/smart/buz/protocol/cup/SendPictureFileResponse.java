/*
 * Builds and parses the five-byte payload of command 0xAB, which carries the current picture
 * offset as four little-endian bytes after the command byte. toBytes passes the payload to the
 * inherited toFLPBytes. valueOf accepts only a payload from getSubBytes of exactly LENGTH bytes.
 */
package com.zalrevik.smart.buz.protocol.cup;

import cn.hutool.core.bean.BeanUtil;

import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * @Description 发送图片文件
 */
public class SendPictureFileResponse extends FLPHeader {

    public static final int cmd = 0xAB;

    public static final int LENGTH = 1 + 4;

    //当前发送图片偏移量
    private long offset;

    @Override
    public byte[] toBytes() {
        byte[] bytes = new byte[LENGTH];

        bytes[0] = (byte) cmd;
        // Bytes 1 to 4 run from the lowest byte to the highest, so an offset of 4096 (0x1000)
        // becomes 00 10 00 00.
        bytes[4] = (byte) ((offset >> 24) & 0xFF);
        bytes[3] = (byte) ((offset >> 16) & 0xFF);
        bytes[2] = (byte) ((offset >> 8) & 0xFF);
        bytes[1] = (byte) ((offset >> 0) & 0xFF);

        return super.toFLPBytes(bytes);
    }

    public long getOffset() {
        return offset;
    }

    public SendPictureFileResponse offset(long offset) {
        this.offset = offset;
        return this;
    }

    public static SendPictureFileResponse valueOf(byte[] bytes) {
        byte[] bytes1 = getSubBytes(bytes);
        if (bytes1.length != LENGTH) {
            throw new RuntimeException("包长度错误");
        }
        long offset = (((bytes1[4] & 0xFF) << 24) + ((bytes1[3] & 0xFF) << 16) + ((bytes1[2] & 0xFF) << 8) + ((bytes1[1] & 0xFF) << 0));
        // The command byte at index 0 counts toward the length check only; its value is never
        // read, and getCmd always returns 0xAB.
        return new SendPictureFileResponse().offset(offset);
    }

    @Override
    public SendPictureFileResponse clone() {
        return BeanUtil.toBean(this, SendPictureFileResponse.class);
    }

    public static final int getLENGTH() {
        return LENGTH;
    }

    // 命令字固定，传入值被忽略
    public SendPictureFileResponse cmd(int cmd) {
        return this;
    }

    public int getCmd() {
        return cmd;
    }
}

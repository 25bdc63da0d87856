/*
 * Encodes and decodes the 21-byte payload of command 0x2B. It holds a command byte, the total
 * picture size as four little-endian bytes, and the 16-byte field fileMds. An instance can be
 * built with the two-argument constructor or with the chained setters. toBytes passes the payload
 * to the inherited toFLPBytes, and valueOf rebuilds an instance from the payload that getSubBytes
 * returns.
 */
package com.zalrevik.smart.buz.protocol.cup;

import cn.hutool.core.bean.BeanUtil;

import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * @Description 发送图片文件
 */
public class SendPictureFileRequest extends FLPHeader {

    public static final int cmd = 0x2B;

    /**
     * One command byte, four size bytes and sixteen fileMds bytes make up the payload; valueOf
     * accepts only this exact length.
     */
    public static final int LENGTH = 1 + 4 + 16;

    //图片总字节数
    private long fileTotalBytes;
    //图片md5
    private byte[] fileMds;

    public SendPictureFileRequest() {
    }

    public SendPictureFileRequest(long fileTotalBytes, byte[] fileMds) {
        this.fileTotalBytes = fileTotalBytes;
        this.fileMds = fileMds;
    }

    @Override
    public byte[] toBytes() {
        byte[] bytes = new byte[LENGTH];

        bytes[0] = (byte) cmd;
        bytes[4] = (byte) ((fileTotalBytes >> 24) & 0xFF);
        bytes[3] = (byte) ((fileTotalBytes >> 16) & 0xFF);
        bytes[2] = (byte) ((fileTotalBytes >> 8) & 0xFF);
        bytes[1] = (byte) ((fileTotalBytes >> 0) & 0xFF);

        // Exactly 16 bytes are copied from index 0 of fileMds into bytes 5 to 20. fileMds must
        // therefore be set and hold at least 16 bytes, and any bytes beyond those are not sent.
        System.arraycopy(fileMds, 0, bytes, 1 + 4, 16);
        return super.toFLPBytes(bytes);
    }

    public long getFileTotalBytes() {
        return fileTotalBytes;
    }

    public SendPictureFileRequest fileTotalBytes(long fileTotalBytes) {
        this.fileTotalBytes = fileTotalBytes;
        return this;
    }

    public byte[] getFileMds() {
        return fileMds;
    }

    public SendPictureFileRequest fileMds(byte[] fileMds) {
        this.fileMds = fileMds;
        return this;
    }

    public static SendPictureFileRequest valueOf(byte[] bytes) {
        byte[] bytes1 = getSubBytes(bytes);
        if (bytes1.length != LENGTH) {
            throw new RuntimeException("包长度错误");
        }
        byte[] fileMds = new byte[16];
        System.arraycopy(bytes1, 1 + 4, fileMds, 0, 16);
        long fileTotalBytes = (((bytes1[4] & 0xFF) << 24) + ((bytes1[3] & 0xFF) << 16) + ((bytes1[2] & 0xFF) << 8) + ((bytes1[1] & 0xFF) << 0));
        return new SendPictureFileRequest().cmd(bytes1[0] & 0xff).fileTotalBytes(fileTotalBytes).fileMds(fileMds);
    }

    @Override
    public SendPictureFileRequest clone() {
        return BeanUtil.toBean(this, SendPictureFileRequest.class);
    }

    public static final int getLENGTH() {
        return LENGTH;
    }

    // 命令字固定，传入值被忽略
    public SendPictureFileRequest cmd(int cmd) {
        return this;
    }

    public int getCmd() {
        return cmd;
    }
}

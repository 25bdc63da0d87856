/*
 * Encodes and decodes the payload of one picture chunk, command 0x2C. The payload is a command
 * byte, a four-byte little-endian offset, a two-byte little-endian data length, and then the data
 * bytes. toBytes fills the payload and passes it to the inherited toFLPBytes. valueOf takes the
 * bytes returned by the inherited getSubBytes, checks their count against the declared data
 * length, and rebuilds the object through the chained setters.
 */
package com.zalrevik.smart.buz.protocol.cup;

import cn.hutool.core.bean.BeanUtil;

import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * @Description 发送图片包
 */
public class SendPictureDataRequest extends FLPHeader {

    public static final int cmd = 0x2C;

    //帧偏移量
    private long offset;
    //帧数据长度
    private int dataLen;
    //帧数据
    private byte[] data;

    @Override
    public byte[] toBytes() {
        // dataLen is taken from data, so data must be set first, and any value passed to dataLen()
        // is replaced; length() reads it on the next line. For example, 100 bytes at offset 4096
        // give the payload 2C 00 10 00 00 64 00 followed by the data, 107 bytes in all.
        dataLen = (data.length);
        byte[] bytes = new byte[length()];
        bytes[0] = (byte) cmd;
        bytes[4] = (byte) ((offset >> 24) & 0xFF);
        bytes[3] = (byte) ((offset >> 16) & 0xFF);
        bytes[2] = (byte) ((offset >> 8) & 0xFF);
        bytes[1] = (byte) ((offset >> 0) & 0xFF);

        bytes[6] = (byte) ((dataLen >> 8) & 0xFF);
        bytes[5] = (byte) ((dataLen >> 0) & 0xFF);

        System.arraycopy(data, 0, bytes, 7, dataLen);
        return super.toFLPBytes(bytes);
    }

    public long getOffset() {
        return offset;
    }

    public SendPictureDataRequest offset(long offset) {
        this.offset = offset;
        return this;
    }

    public int getDataLen() {
        return dataLen;
    }

    public SendPictureDataRequest dataLen(int dataLen) {
        this.dataLen = dataLen;
        return this;
    }

    public byte[] getData() {
        return data;
    }

    public SendPictureDataRequest data(byte[] data) {
        this.data = data;
        return this;
    }

    public int length() {
        return 1 + 4 + 2 + dataLen;
    }

    public static SendPictureDataRequest valueOf(byte[] bytes) {
        byte[] bytes1 = getSubBytes(bytes);
        int dataLen = (((bytes1[6] & 0xFF) << 8) + (bytes1[5] & 0xFF));
        // The declared length has to be read before this check. A payload of exactly 7 + dataLen
        // bytes passes, and any other size throws.
        if (bytes1.length != 1 + 4 + 2 + dataLen) {
            throw new RuntimeException("包长度错误");
        }

        byte[] data = new byte[dataLen];
        System.arraycopy(bytes1, 7, data, 0, dataLen);
        long offset = (((bytes1[4] & 0xFF) << 24) + ((bytes1[3] & 0xFF) << 16) + ((bytes1[2] & 0xFF) << 8) + ((bytes1[1] & 0xFF) << 0));
        return new SendPictureDataRequest().offset(offset).dataLen(dataLen).data(data);
    }

    @Override
    public SendPictureDataRequest clone() {
        return BeanUtil.toBean(this, SendPictureDataRequest.class);
    }

    public int getCmd() {
        return cmd;
    }

}

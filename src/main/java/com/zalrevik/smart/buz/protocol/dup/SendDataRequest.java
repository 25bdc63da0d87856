/*
 * Carries one chunk of an upgrade file, tagged with device type, file version and the chunk's byte
 * offset, in a payload with command 0x12. Multi-byte fields are lowest byte first: device type in
 * bytes 1-2, version in byte 3, offset in bytes 4-7, chunk length in bytes 8-9, then the chunk
 * from byte 10. toBytes takes dataLen from the data array before length() sizes the buffer.
 * valueOf uses the length field only after checking it against the payload size.
 */
package com.zalrevik.smart.buz.protocol.dup;

import cn.hutool.core.bean.BeanUtil;

import com.zalrevik.smart.buz.protocol.FLPHeader;

public class SendDataRequest extends FLPHeader {

    public static final int cmd = 0x12;

    private int fileDeviceType;

    private int fileVersion;

    private long offset;

    private int dataLen;

    private byte[] data;

    public int getCmd() {
        return cmd;
    }

    // The command code is fixed; this only keeps the parse chain fluent.
    public SendDataRequest cmd(int cmd) {
        return this;
    }

    /**
     * Ten header bytes plus the chunk; this is accurate only once dataLen matches data, which
     * toBytes ensures.
     */
    public int length() { return 10 + dataLen; }

    public int getFileDeviceType() {
        return fileDeviceType;
    }

    public SendDataRequest fileDeviceType(int fileDeviceType) {
        this.fileDeviceType = fileDeviceType;
        return this;
    }

    public int getFileVersion() {
        return fileVersion;
    }

    public SendDataRequest fileVersion(int fileVersion) {
        this.fileVersion = fileVersion;
        return this;
    }

    public long getOffset() {
        return offset;
    }

    public SendDataRequest offset(long offset) {
        this.offset = offset;
        return this;
    }

    public int getDataLen() {
        return dataLen;
    }

    public SendDataRequest dataLen(int dataLen) {
        this.dataLen = dataLen;
        return this;
    }

    public byte[] getData() {
        return data;
    }

    public SendDataRequest data(byte[] data) {
        this.data = data;
        return this;
    }

    @Override
    public byte[] toBytes() {

        // data must be non-null; its length replaces any value set through dataLen().
        dataLen = data.length;

        byte[] bytes = new byte[length()];
        bytes[0] = ((byte) (cmd & 0xFF));
        bytes[2] = ((byte) ((fileDeviceType >> 8) & 0xFF));
        bytes[1] = ((byte) ((fileDeviceType >> 0) & 0xFF));
        bytes[3] = ((byte) (fileVersion & 0xFF));
        // Only the low 32 bits of the long are sent; offset 0x00010200 becomes 00 02 01 00 in
        // bytes 4 to 7.
        bytes[7] = ((byte) ((offset >> 24) & 0xFF));
        bytes[6] = ((byte) ((offset >> 16) & 0xFF));
        bytes[5] = ((byte) ((offset >> 8) & 0xFF));
        bytes[4] = ((byte) ((offset >> 0) & 0xFF));
        // A 300-byte chunk (0x012C) puts 0x2C in byte 8 and 0x01 in byte 9, giving a 310-byte
        // payload.
        bytes[9] = ((byte) ((dataLen >> 8) & 0xFF));
        bytes[8] = ((byte) ((dataLen >> 0) & 0xFF));

        System.arraycopy(data, 0, bytes, 10, dataLen);


        return super.toFLPBytes(bytes);
    }

    public static SendDataRequest valueOf(byte[] frameBytes) {
        byte[] payloadBytes = getSubBytes(frameBytes);
        // A payload shorter than ten bytes fails at this read with an index exception before the
        // size check.
        int datalen = ((payloadBytes[9] & 0xFF) << 8) + (payloadBytes[8] & 0xFF);
        if (payloadBytes.length != 10 + datalen) {
            throw new RuntimeException("");
        }
        byte[] dataByte = new byte[datalen];
        System.arraycopy(payloadBytes, 10, dataByte, 0, datalen);

        return new SendDataRequest()
                .cmd((payloadBytes[0] & 0xFF))
                .fileDeviceType(((payloadBytes[2] & 0xFF) << 8) + (payloadBytes[1] & 0xFF))
                .fileVersion((payloadBytes[3] & 0xFF))
                .offset((((payloadBytes[7] & 0xFF) << 24) + ((payloadBytes[6] & 0xFF) << 16) + ((payloadBytes[5] & 0xFF) << 8) + (payloadBytes[4] & 0xFF)))
                .dataLen(datalen)
                .data(dataByte);
    }

    @Override
    public SendDataRequest clone() {
        return BeanUtil.toBean(this, SendDataRequest.class);
    }
}

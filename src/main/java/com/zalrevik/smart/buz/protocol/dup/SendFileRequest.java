/*
 * Announces an upgrade file before its chunks are sent, in a fixed 24-byte payload with command
 * 0x11. The payload holds the device type, file version, total byte count and a 16-byte block held
 * in fileMds. toBytes packs device type in bytes 1-2, version in byte 3 and total size in bytes
 * 4-7, each lowest byte first, then copies fileMds into bytes 8-23. valueOf logs the payload as
 * hex and throws unless it is exactly LENGTH bytes, then unpacks the same layout and copies the
 * block into a fresh array.
 */
package com.zalrevik.smart.buz.protocol.dup;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.HexUtil;

import com.apkfuns.logutils.LogUtils;
import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 传入升级文件
 */
public class SendFileRequest extends FLPHeader {

    public static final int cmd = 0x11;

    public static final int LENGTH = 24;

    public int getCmd() {
        return cmd;
    }

    // The command code is fixed; this only keeps the parse chain fluent.
    public SendFileRequest cmd(int cmd) {
        return this;
    }

    public static final int getLENGTH() {
        return LENGTH;
    }

    private int fileDeviceType;

    private int fileVersion;

    private int fileTotalBytes;

    /**
     * Must hold at least 16 bytes for toBytes; only the first 16 are sent, and valueOf always
     * yields exactly 16.
     */
    private byte[] fileMds;

    public int getFileDeviceType() {
        return fileDeviceType;
    }

    public SendFileRequest fileDeviceType(int fileDeviceType) {
        this.fileDeviceType = fileDeviceType;
        return this;
    }

    public int getFileVersion() {
        return fileVersion;
    }

    public SendFileRequest fileVersion(int fileVersion) {
        this.fileVersion = fileVersion;
        return this;
    }

    public int getFileTotalBytes() {
        return fileTotalBytes;
    }

    public SendFileRequest fileTotalBytes(int fileTotalBytes) {
        this.fileTotalBytes = fileTotalBytes;
        return this;
    }

    public byte[] getFileMds() {
        return fileMds;
    }

    public SendFileRequest fileMds(byte[] fileMds) {
        this.fileMds = fileMds;
        return this;
    }

    @Override
    public byte[] toBytes() {

        byte[] bytes = new byte[LENGTH];
        bytes[0] = (byte) (cmd & 0xFF);
        // Device type 0x0102 is written as 0x02 in byte 1 and 0x01 in byte 2.
        bytes[2] = (byte) ((fileDeviceType >> 8) & 0xFF);
        bytes[1] = (byte) ((fileDeviceType >> 0) & 0xFF);
        bytes[3] = (byte) (fileVersion & 0xFF);
        // A 70000-byte file (0x00011170) goes out as 70 11 01 00 in bytes 4 to 7.
        bytes[7] = (byte) ((fileTotalBytes >> 24) & 0xFF);
        bytes[6] = (byte) ((fileTotalBytes >> 16) & 0xFF);
        bytes[5] = (byte) ((fileTotalBytes >> 8) & 0xFF);
        bytes[4] = (byte) ((fileTotalBytes >> 0) & 0xFF);

        System.arraycopy(fileMds, 0, bytes, 8, 16);


        return super.toFLPBytes(bytes);
    }

    public static SendFileRequest valueOf(byte[] frameBytes) {
        byte[] payloadBytes = getSubBytes(frameBytes);
        if (payloadBytes.length != LENGTH) {
            LogUtils.e("" + HexUtil.encodeHexStr(payloadBytes, false));
            throw new RuntimeException("");
        }


        byte[] fileMdsTemp = new byte[16];
        System.arraycopy(payloadBytes, 8, fileMdsTemp, 0, 16);

        return new SendFileRequest()
                .cmd((payloadBytes[0] & 0xFF))
                .fileDeviceType(((payloadBytes[2] & 0xFF) << 8) + (payloadBytes[1] & 0xFF))
                .fileVersion((payloadBytes[3] & 0xFF))
                .fileTotalBytes(((payloadBytes[7] & 0xFF) << 24) + ((payloadBytes[6] & 0xFF) << 16) + ((payloadBytes[5] & 0xFF) << 8) + (payloadBytes[4] & 0xFF))
                .fileMds(fileMdsTemp);

    }

    @Override
    public SendFileRequest clone() {
        return BeanUtil.toBean(this, SendFileRequest.class);
    }
}

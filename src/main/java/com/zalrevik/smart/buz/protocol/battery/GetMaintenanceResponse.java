/*
 * Encodes and decodes a variable-length maintenance reply. It has a five-byte header (command 172,
 * two-byte cycle count, one-byte health, one-byte record count) followed by one four-byte value
 * per error record. toBytes and valueOf mirror each other, both little-endian, and the record
 * count in byte 4 fixes the payload length. Framing is left to the inherited toFLPBytes and
 * getSubBytes.
 */
package com.zalrevik.smart.buz.protocol.battery;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.HexUtil;

import com.apkfuns.logutils.LogUtils;
import com.zalrevik.smart.buz.protocol.FLPHeader;

public class GetMaintenanceResponse extends FLPHeader {
    public static int cmd = 172;
    private int batteryHealth;
    private int cycle;
    private long[] errorInfo;
    private int errorRecordNum;
    private String iaAddr;

    public GetMaintenanceResponse ia(String ia) {
        this.iaAddr = ia;
        return this;
    }

    // 5-byte header followed by one little-endian 4-byte record per error.
    @Override // com.zalrevik.smart.buz.protocol.FLPHeader
    public byte[] toBytes() {
        // errorInfo must hold at least errorRecordNum entries, and errorRecordNum must stay within
        // 0..255 for the count byte to match the buffer size. For example, 2 records give 13
        // bytes, with the records at offsets 5-8 and 9-12.
        byte[] buf = new byte[(this.errorRecordNum * 4) + 5];
        buf[0] = (byte) (cmd & 255);
        buf[2] = (byte) ((this.cycle >> 8) & 255);
        buf[1] = (byte) ((this.cycle >> 0) & 255);
        buf[3] = (byte) (this.batteryHealth & 255);
        buf[4] = (byte) (this.errorRecordNum & 255);
        for (int i = 0; i < this.errorRecordNum; i++) {
            // Record i is stored lowest byte first starting at 5 + 4i, so 0x01020304 becomes 04 03
            // 02 01.
            buf[(i * 4) + 8] = (byte) ((this.errorInfo[i] >> 24) & 255);
            buf[(i * 4) + 7] = (byte) ((this.errorInfo[i] >> 16) & 255);
            buf[(i * 4) + 6] = (byte) ((this.errorInfo[i] >> 8) & 255);
            buf[(i * 4) + 5] = (byte) ((this.errorInfo[i] >> 0) & 255);
        }
        return super.toFLPBytes(buf);
    }

    public int getCmd() {
        return cmd;
    }

    public GetMaintenanceResponse cmd(int cmd) {
        return this;
    }

    public int getCycle() {
        return this.cycle;
    }

    public GetMaintenanceResponse cycle(int cycle) {
        this.cycle = cycle;
        return this;
    }

    public int getBatteryHealth() {
        return this.batteryHealth;
    }

    public GetMaintenanceResponse batteryHealth(int batteryHealth) {
        this.batteryHealth = batteryHealth;
        return this;
    }

    public int getErrorRecordNum() {
        return this.errorRecordNum;
    }

    public GetMaintenanceResponse errorRecordNum(int errorRecordNum) {
        this.errorRecordNum = errorRecordNum;
        return this;
    }

    public long[] getErrorInfo() {
        return this.errorInfo;
    }

    public GetMaintenanceResponse errorInfo(long[] errorInfo) {
        this.errorInfo = errorInfo;
        return this;
    }

    public static GetMaintenanceResponse valueOf(byte[] data) {
        byte[] payload = getSubBytes(data);
        int recordNum = payload[4] & 255;
        // The expected size comes from the count byte: 3 records require 5 + 12 = 17 bytes.
        if (payload.length != 5 + (recordNum * 4)) {
            LogUtils.e("包长度错误 {}", HexUtil.encodeHexStr(payload, false));
            throw new RuntimeException("包长度错误");
        }
        long[] errorInfo = new long[recordNum];
        for (int i = 0; i < errorInfo.length; i++) {
            // Casting the top byte to long keeps values of 0x80000000 and above positive; as an
            // int shift they would turn negative.
            errorInfo[i] = ((long) (payload[(i * 4) + 8] & 255) << 24) + ((payload[(i * 4) + 7] & 255) << 16) + ((payload[(i * 4) + 6] & 255) << 8) + (payload[(i * 4) + 5] & 255);
        }
        return new GetMaintenanceResponse().cmd(payload[0] & 255).cycle(((payload[2] & 255) << 8) + (payload[1] & 255)).batteryHealth(payload[3] & 255).errorRecordNum(payload[4] & 255).errorInfo(errorInfo);
    }

    @Override // com.zalrevik.smart.buz.protocol.FLPHeader
    public GetMaintenanceResponse clone() {
        return BeanUtil.toBean(this, GetMaintenanceResponse.class);
    }
}

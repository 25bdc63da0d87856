package com.zalrevik.smart.buz.protocol.battery;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.HexUtil;

import com.apkfuns.logutils.LogUtils;
import com.inuker.bluetooth.library.utils.ByteUtils;
import com.zalrevik.smart.buz.protocol.FLPHeader;

import java.io.UnsupportedEncodingException;

public class GetDeviceInfoResponse extends FLPHeader {
    public static final int LENGTH = 35;
    public static int cmd = 160;
    private int batteryCapacity;
    private int batteryVoltage;
    private int capacity;
    private int chargeAndersonPower;
    private int chargeDCPower;
    private int deviceType;
    private int dischargeACPower;
    private int dischargeDCPower;
    private int dischargePower;
    private int dischargeWirelessPower;
    private int hardVersion;
    private String iaAddr;
    private int maxExtBatNum;
    private String sn;
    private int version;

    public GetDeviceInfoResponse ia(String ia) {
        this.iaAddr = ia;
        return this;
    }

    // Multi-byte fields are little-endian; the serial number takes 12 bytes at offset 5.
    @Override // com.zalrevik.smart.buz.protocol.FLPHeader
    public byte[] toBytes() {
        byte[] buf = new byte[35];
        buf[0] = (byte) (cmd & 255);
        buf[2] = (byte) ((this.deviceType >> 8) & 255);
        buf[1] = (byte) ((this.deviceType >> 0) & 255);
        buf[3] = (byte) (this.version & 255);
        buf[4] = (byte) (this.hardVersion & 255);
        byte[] snBytes = this.sn.getBytes();
        System.arraycopy(snBytes, 0, buf, 5, snBytes.length <= 12 ? snBytes.length : 12);
        buf[18] = (byte) ((this.capacity >> 8) & 255);
        buf[17] = (byte) ((this.capacity >> 0) & 255);
        buf[19] = (byte) (this.batteryVoltage & 255);
        buf[21] = (byte) ((this.batteryCapacity >> 8) & 255);
        buf[20] = (byte) ((this.batteryCapacity >> 0) & 255);
        buf[23] = (byte) ((this.dischargePower >> 8) & 255);
        buf[22] = (byte) ((this.dischargePower >> 0) & 255);
        buf[25] = (byte) ((this.dischargeACPower >> 8) & 255);
        buf[24] = (byte) ((this.dischargeACPower >> 0) & 255);
        buf[27] = (byte) ((this.dischargeDCPower >> 8) & 255);
        buf[26] = (byte) ((this.dischargeDCPower >> 0) & 255);
        buf[29] = (byte) ((this.dischargeWirelessPower >> 8) & 255);
        buf[28] = (byte) ((this.dischargeWirelessPower >> 0) & 255);
        buf[31] = (byte) ((this.chargeDCPower >> 8) & 255);
        buf[30] = (byte) ((this.chargeDCPower >> 0) & 255);
        buf[33] = (byte) ((this.chargeAndersonPower >> 8) & 255);
        buf[32] = (byte) ((this.chargeAndersonPower >> 0) & 255);
        buf[34] = (byte) (this.maxExtBatNum & 255);
        return super.toFLPBytes(buf);
    }

    public int getCmd() {
        return cmd;
    }

    public GetDeviceInfoResponse cmd(int cmd) {
        return this;
    }

    public int getDeviceType() {
        return this.deviceType;
    }

    public GetDeviceInfoResponse deviceType(int deviceType) {
        this.deviceType = deviceType;
        return this;
    }

    public int getVersion() {
        return this.version;
    }

    public GetDeviceInfoResponse version(int version) {
        this.version = version;
        return this;
    }

    public int getHardVersion() {
        return this.hardVersion;
    }

    public GetDeviceInfoResponse hardVersion(int hardVersion) {
        this.hardVersion = hardVersion;
        return this;
    }

    public String getSn() {
        return this.sn;
    }

    public GetDeviceInfoResponse sn(String sn) {
        this.sn = sn;
        return this;
    }

    public int getCapacity() {
        return this.capacity;
    }

    public GetDeviceInfoResponse capacity(int capacity) {
        this.capacity = capacity;
        return this;
    }

    public int getBatteryVoltage() {
        return this.batteryVoltage;
    }

    public GetDeviceInfoResponse batteryVoltage(int batteryVoltage) {
        this.batteryVoltage = batteryVoltage;
        return this;
    }

    public int getBatteryCapacity() {
        return this.batteryCapacity;
    }

    public GetDeviceInfoResponse batteryCapacity(int batteryCapacity) {
        this.batteryCapacity = batteryCapacity;
        return this;
    }

    public int getDischargePower() {
        return this.dischargePower;
    }

    public GetDeviceInfoResponse dischargePower(int dischargePower) {
        this.dischargePower = dischargePower;
        return this;
    }

    public int getDischargeACPower() {
        return this.dischargeACPower;
    }

    public GetDeviceInfoResponse dischargeACPower(int dischargeACPower) {
        this.dischargeACPower = dischargeACPower;
        return this;
    }

    public int getDischargeDCPower() {
        return this.dischargeDCPower;
    }

    public GetDeviceInfoResponse dischargeDCPower(int dischargeDCPower) {
        this.dischargeDCPower = dischargeDCPower;
        return this;
    }

    public int getDischargeWirelessPower() {
        return this.dischargeWirelessPower;
    }

    public GetDeviceInfoResponse dischargeWirelessPower(int dischargeWirelessPower) {
        this.dischargeWirelessPower = dischargeWirelessPower;
        return this;
    }

    public int getChargeDCPower() {
        return this.chargeDCPower;
    }

    public GetDeviceInfoResponse chargeDCPower(int chargeDCPower) {
        this.chargeDCPower = chargeDCPower;
        return this;
    }

    public int getChargeAndersonPower() {
        return this.chargeAndersonPower;
    }

    public GetDeviceInfoResponse chargeAndersonPower(int chargeAndersonPower) {
        this.chargeAndersonPower = chargeAndersonPower;
        return this;
    }

    public int getMaxExtBatNum() {
        return this.maxExtBatNum;
    }

    public GetDeviceInfoResponse maxExtBatNum(int maxExtBatNum) {
        this.maxExtBatNum = maxExtBatNum;
        return this;
    }

    public static GetDeviceInfoResponse valueOf(byte[] data) {
        LogUtils.e(ByteUtils.byteToString(data) + " " + data.length);
        byte[] payload = getSubBytes(data);
        if (payload.length != 35) {
            LogUtils.e("包长度错误 {}" + payload.length + "  " + data.length, HexUtil.encodeHexStr(payload, false));
            throw new RuntimeException("包长度错误");
        }
        byte[] sn = new byte[12];
        System.arraycopy(payload, 5, sn, 0, 12);
        String s = null;
        try {
            // The serial number field is NUL-padded.
            s = new String(sn, "utf-8").replace("\u0000", "");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        LogUtils.e("sn  " + s);
        return new GetDeviceInfoResponse().cmd(payload[0] & 255).deviceType(((payload[2] & 255) << 8) + (payload[1] & 255)).version(payload[3] & 255).hardVersion(payload[4] & 255).sn(s).capacity(((payload[18] & 255) << 8) + (payload[17] & 255)).batteryVoltage(payload[19] & 255).batteryCapacity(((payload[21] & 255) << 8) + (payload[20] & 255)).dischargePower(((payload[23] & 255) << 8) + (payload[22] & 255)).dischargeACPower(((payload[25] & 255) << 8) + (payload[24] & 255)).dischargeDCPower(((payload[27] & 255) << 8) + (payload[26] & 255)).dischargeWirelessPower(((payload[29] & 255) << 8) + (payload[28] & 255)).chargeDCPower(((payload[31] & 255) << 8) + (payload[30] & 255)).chargeAndersonPower(((payload[33] & 255) << 8) + (payload[32] & 255)).maxExtBatNum(payload[34] & 255);
    }

    @Override // com.zalrevik.smart.buz.protocol.FLPHeader
    public GetDeviceInfoResponse clone() {
        return BeanUtil.toBean(this, GetDeviceInfoResponse.class)
                .ia(this.iaAddr)
                .deviceType(this.deviceType)
                .version(this.version)
                .hardVersion(this.hardVersion)
                .sn(this.sn)
                .capacity(this.capacity)
                .batteryVoltage(this.batteryVoltage)
                .batteryCapacity(this.batteryCapacity)
                .dischargePower(this.dischargePower)
                .dischargeACPower(this.dischargeACPower)
                .dischargeDCPower(this.dischargeDCPower)
                .dischargeWirelessPower(this.dischargeWirelessPower)
                .chargeDCPower(this.chargeDCPower)
                .chargeAndersonPower(this.chargeAndersonPower)
                .maxExtBatNum(this.maxExtBatNum);
    }
}

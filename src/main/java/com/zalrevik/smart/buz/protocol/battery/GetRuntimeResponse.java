/*
 * Decodes and encodes the battery runtime report whose command byte is 0xa1. valueOf takes the
 * body from getSubBytes and fills a new instance. toBytes lays the fields out again in the same
 * positions and passes the body to toFLPBytes from FLPHeader. The body has a fixed 60-byte part
 * holding status, per-port state and power, settings and standby delays. Six bytes per external
 * battery follow it, with the battery count at offset 59. Multi-byte values are little-endian, and
 * the fluent setters return this so that valueOf and clone can build an instance in one chain.
 */
package com.zalrevik.smart.buz.protocol.battery;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.HexUtil;

import com.apkfuns.logutils.LogUtils;
import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * Offsets in the comments below are positions in the body returned by getSubBytes, where offset 0
 * is the command byte.
 */
public class GetRuntimeResponse extends FLPHeader {

    /**
     * Static and mutable, so it is shared by every instance; toBytes writes its low byte at offset
     * 0, and the cmd(int) method never changes it.
     */
    public static int cmd = 0xa1;

    /**
     * Has no place in the byte layout: valueOf leaves it null and toBytes does not write it, so
     * only ia() sets it.
     */
    private String iaAddr;
    private int systemState;
    /**
     * Read from offset 2 without masking, so it is signed and ranges from -128 to 127; a raw 0xF6
     * reads as -10.
     */
    private int temperature;
    private int soc;

    private int chargeState;
    /**
     * Two-byte fields such as this one are read low byte first and range from 0 to 65535; bytes
     * 0x2C, 0x01 at offsets 5 and 6 give 0x012C, or 300.
     */
    private int chargePower;
    private int chargeTime;

    private int dischargePower;
    private int dischargeTime;
    private int dischargeBoostPower;
    private int dischargeACState;
    private int dischargeACPower;
    private int dischargeDCState;
    private int dischargeDCPower;

    private int dischargeDC12VState;
    private int dischargeDC12VPower;
    //Type C放电状态
    private int dischargeTypeCState;
    //Type C放电信息
    private int dischargeTypeCPower;
    //TYPE C-PD 放电状态
    private int dischargeTypeCPDState;
    //TYPE C-PD 放电信息
    private int dischargeTypeCPDPower;
    //USB1-3状态
    private int[] dischargeTypeAState;
    //USB1-3放电信息
    private int[] dischargeTypeAPower;

    //无线充电状态
    private int dischargeWirelessState;

    //无线充电信息
    private int dischargeWirelessPower;

    // 系统开关设置
    private int systemStateSetting;
    //充电限制设置
    private int chargeSocLimitSetting;

    //DC12放电最大电流设置
    private int dischargeDC12VCurrentMaxSetting;

    // 静音模式设置
    private int chargeSilentModeSetting;
    //风扇档位
    private int fanSpeedSetting;

    /**
     * Built from offsets 47 to 50 with a long cast on the top byte, so the full unsigned range up
     * to 4294967295 fits without turning negative.
     */
    private long deviceStandbyDelaySetting;
    //屏幕待机时间
    private long lcdStandbyDelaySetting;
    //交流待机时间
    private int acStandbyDelaySetting;

    //AC开关状态设置
    private int dischargeACStateSetting;
    //灯光开关设置
    private int ledStateSetting;
    // 外部电池数
    private int extBatNumSetting;
    /**
     * One entry per external battery, in body order; toBytes needs at least extBatNumSetting
     * non-null entries here.
     */
    private ExtBatData[] extBatDataSetting;

    /**
     * Each external battery adds six bytes to the 60-byte fixed part, so the body must be exactly
     * 60 + 6 * count long; any other length is logged as hex and rejected with a RuntimeException.
     */
    public static GetRuntimeResponse valueOf(byte[] bytes) {
        byte[] subBytes = getSubBytes(bytes);
        // The count is read before the length check, so a body shorter than 60 bytes throws
        // ArrayIndexOutOfBoundsException here rather than the RuntimeException below.
        int extBatNum = subBytes[59] & 0xff;
        // A count of 2 requires exactly 72 bytes, and a count of 0 requires exactly 60 with an
        // empty battery array.
        if (subBytes.length != extBatNum * 6 + 60) {
            LogUtils.e("包长度错误 {}", HexUtil.encodeHexStr(subBytes, false));
            throw new RuntimeException("包长度错误");
        }
        // Three one-byte USB-A port states sit at offsets 30, 31 and 32.
        int[] dischargeTypeAState = new int[]{
                subBytes[30] & 0xff,
                subBytes[31] & 0xff,
                subBytes[32] & 0xff
        };
        // The three matching 16-bit powers follow at offsets 33 to 38, each low byte first, so
        // port 2 is read from offsets 35 and 36.
        int[] dischargeTypeAPower = new int[]{
                ((subBytes[34] & 0xff) << 8) + (subBytes[33] & 0xff),
                ((subBytes[36] & 0xff) << 8) + (subBytes[35] & 0xff),
                ((subBytes[38] & 0xff) << 8) + (subBytes[37] & 0xff)
        };

        // 外部电池数据从第60字节开始，每块6字节
        ExtBatData[] extBatData = new ExtBatData[extBatNum];
        // Battery i starts at 60 + 6 * i and holds SoC, then a two-byte discharge power, then a
        // two-byte charge power, then temperature; battery 1 spans offsets 66 to 71.
        for (int i = 0; i < extBatNum; i++) {
            ExtBatData data = new ExtBatData();
            data.setExtBatSoC(subBytes[60 + i * 6] & 0xff);
            data.setExtBatDischargePower(((subBytes[62 + i * 6] & 0xff) << 8) + (subBytes[61 + i * 6] & 0xff));
            data.setExtBatChargePower(((subBytes[64 + i * 6] & 0xff) << 8) + (subBytes[63 + i * 6] & 0xff));
            // Unlike the main temperature at offset 2, this byte is masked, so it reads as 0 to
            // 255 rather than as a signed value.
            data.setExtBatTemp(subBytes[65 + i * 6] & 0xff);
            extBatData[i] = data;
        }
        // cmd receives offset 0 but ignores it, so the parsed command byte is not kept and getCmd
        // reports the static value. Offset 42 feeds ledStateSetting and offsets 43 to 46 the other
        // one-byte settings.
        return new GetRuntimeResponse()
                .cmd(subBytes[0] & 0xff)
                .systemState(subBytes[1] & 0xff)
                .temperature(subBytes[2])
                .soc(subBytes[3] & 0xff)
                .chargeState(subBytes[4] & 0xff)
                .chargePower(((subBytes[6] & 0xff) << 8) + (subBytes[5] & 0xff))
                .chargeTime(((subBytes[8] & 0xff) << 8) + (subBytes[7] & 0xff))
                .dischargePower(((subBytes[10] & 0xff) << 8) + (subBytes[9] & 0xff))
                .dischargeTime(((subBytes[12] & 0xff) << 8) + (subBytes[11] & 0xff))
                .dischargeBoostPower(((subBytes[14] & 0xff) << 8) + (subBytes[13] & 0xff))
                .dischargeACState(subBytes[15] & 0xff)
                .dischargeACPower(((subBytes[17] & 0xff) << 8) + (subBytes[16] & 0xff))
                .dischargeDCState((subBytes[18] & 0xff))
                .dischargeDCPower(((subBytes[20] & 0xff) << 8) + (subBytes[19] & 0xff))
                .dischargeDC12VState(subBytes[21] & 0xff)
                .dischargeDC12VPower(((subBytes[23] & 0xff) << 8) + (subBytes[22] & 0xff))
                .dischargeTypeCState(subBytes[24] & 0xff)
                .dischargeTypeCPower(((subBytes[26] & 0xff) << 8) + (subBytes[25] & 0xff))
                .dischargeTypeCPDState(subBytes[27] & 0xff)
                .dischargeTypeCPDPower(((subBytes[29] & 0xff) << 8) + (subBytes[28] & 0xff))
                .dischargeTypeAState(dischargeTypeAState)
                .dischargeTypeAPower(dischargeTypeAPower)
                .dischargeWirelessState(subBytes[39] & 0xff)
                .dischargeWirelessPower(((subBytes[41] & 0xff) << 8) + (subBytes[40] & 0xff))

                .ledStateSetting(subBytes[42] & 0xff)
                .chargeSocLimitSetting(subBytes[43] & 0xff)
                .dischargeDC12VCurrentMaxSetting(subBytes[44] & 0xff)
                .chargeSilentModeSetting(subBytes[45] & 0xff)
                .fanSpeedSetting(subBytes[46] & 0xff)
                .deviceStandbyDelaySetting(((long) (subBytes[50] & 0xff) << 24) + ((subBytes[49] & 0xff) << 16)
                        + ((subBytes[48] & 0xff) << 8) + (subBytes[47] & 0xff))
                .lcdStandbyDelaySetting(((long) (subBytes[54] & 0xff) << 24) + ((subBytes[53] & 0xff) << 16)
                        + ((subBytes[52] & 0xff) << 8) + (subBytes[51] & 0xff))
                .acStandbyDelaySetting(((subBytes[58] & 0xff) << 24) + ((subBytes[57] & 0xff) << 16)
                        + ((subBytes[56] & 0xff) << 8) + (subBytes[55] & 0xff))
                .extBatNumSetting(subBytes[59] & 0xff)
                .extBatDataSetting(extBatData);
    }

    /**
     * Rebuilds the body in the layout valueOf reads. It throws if dischargeTypeAState or
     * dischargeTypeAPower is null or shorter than three elements, or if extBatDataSetting has
     * fewer than extBatNumSetting non-null entries.
     */
    @Override
    public byte[] toBytes() {
        // The size comes from extBatNumSetting and not from the array length, so the count and the
        // array must agree; array entries beyond the count are not written.
        byte[] bytes = new byte[60 + extBatNumSetting * 6];
        // Uses the static cmd, so reassigning it changes the command byte of every instance
        // encoded afterwards.
        bytes[0] = (byte) (cmd & 0xff);
        bytes[1] = (byte) (systemState & 0xff);
        // The narrowing cast keeps the low eight bits, so -10 is written as 0xF6 and valueOf reads
        // it back as -10.
        bytes[2] = (byte) (temperature);
        bytes[3] = (byte) (soc & 0xff);
        bytes[4] = (byte) (chargeState & 0xff);
        // Each 16-bit value is split with the low byte at the lower offset. Higher bits are lost:
        // chargePower 70000 (0x11170) is written as 0x70, 0x11 and reads back as 4464.
        bytes[6] = (byte) ((chargePower >> 8) & 0xff);
        bytes[5] = (byte) ((chargePower >> 0) & 0xff);
        bytes[8] = (byte) ((chargeTime >> 8) & 0xff);
        bytes[7] = (byte) ((chargeTime >> 0) & 0xff);
        bytes[10] = (byte) ((dischargePower >> 8) & 0xff);
        bytes[9] = (byte) ((dischargePower >> 0) & 0xff);
        bytes[12] = (byte) ((dischargeTime >> 8) & 0xff);
        bytes[11] = (byte) ((dischargeTime >> 0) & 0xff);
        bytes[14] = (byte) ((dischargeBoostPower >> 8) & 0xff);
        bytes[13] = (byte) ((dischargeBoostPower >> 0) & 0xff);
        bytes[15] = (byte) (dischargeACState & 0xff);
        bytes[17] = (byte) ((dischargeACPower >> 8) & 0xff);
        bytes[16] = (byte) ((dischargeACPower >> 0) & 0xff);
        bytes[18] = (byte) (dischargeDCState & 0xff);
        bytes[20] = (byte) ((dischargeDCPower >> 8) & 0xff);
        bytes[19] = (byte) ((dischargeDCPower >> 0) & 0xff);
        bytes[21] = (byte) (dischargeDC12VState & 0xff);
        bytes[23] = (byte) ((dischargeDC12VPower >> 8) & 0xff);
        bytes[22] = (byte) ((dischargeDC12VPower >> 0) & 0xff);
        bytes[24] = (byte) ((dischargeTypeCState) & 0xff);
        bytes[26] = (byte) ((dischargeTypeCPower >> 8) & 0xff);
        bytes[25] = (byte) ((dischargeTypeCPower >> 0) & 0xff);
        bytes[27] = (byte) (dischargeTypeCPDState & 0xff);
        bytes[29] = (byte) (dischargeTypeCPDPower >> 8 & 0xff);
        bytes[28] = (byte) (dischargeTypeCPDPower >> 0 & 0xff);
        bytes[30] = (byte) (dischargeTypeAState[0] & 0xff);
        bytes[31] = (byte) (dischargeTypeAState[1] & 0xff);
        bytes[32] = (byte) (dischargeTypeAState[2] & 0xff);
        bytes[34] = (byte) ((dischargeTypeAPower[0] >> 8) & 0xff);
        bytes[33] = (byte) ((dischargeTypeAPower[0] >> 0) & 0xff);
        bytes[36] = (byte) ((dischargeTypeAPower[1] >> 8) & 0xff);
        bytes[35] = (byte) ((dischargeTypeAPower[1] >> 0) & 0xff);
        bytes[38] = (byte) ((dischargeTypeAPower[2] >> 8) & 0xff);
        bytes[37] = (byte) ((dischargeTypeAPower[2] >> 0) & 0xff);
        bytes[39] = (byte) (dischargeWirelessState & 0xff);
        bytes[41] = (byte) ((dischargeWirelessPower >> 8) & 0xff);
        bytes[40] = (byte) ((dischargeWirelessPower >> 0) & 0xff);
        bytes[42] = (byte) (ledStateSetting & 0xff);
        bytes[43] = (byte) (chargeSocLimitSetting & 0xff);
        bytes[44] = (byte) (dischargeDC12VCurrentMaxSetting & 0xff);
        bytes[45] = (byte) (chargeSilentModeSetting & 0xff);
        bytes[46] = (byte) (fanSpeedSetting & 0xff);
        // Shifting the long keeps bits 0 to 31 across offsets 47 to 50; any higher bits are
        // dropped.
        bytes[50] = (byte) ((deviceStandbyDelaySetting >> 24) & 0xff);
        bytes[49] = (byte) ((deviceStandbyDelaySetting >> 16) & 0xff);
        bytes[48] = (byte) ((deviceStandbyDelaySetting >> 8) & 0xff);
        bytes[47] = (byte) ((deviceStandbyDelaySetting >> 0) & 0xff);
        bytes[54] = (byte) ((lcdStandbyDelaySetting >> 24) & 0xff);
        bytes[53] = (byte) ((lcdStandbyDelaySetting >> 16) & 0xff);
        bytes[52] = (byte) ((lcdStandbyDelaySetting >> 8) & 0xff);
        bytes[51] = (byte) ((lcdStandbyDelaySetting >> 0) & 0xff);
        // The same four-byte split applied to an int, so a negative value goes out as its
        // two's-complement bytes and parses back to the same int.
        bytes[58] = (byte) ((acStandbyDelaySetting >> 24) & 0xff);
        bytes[57] = (byte) ((acStandbyDelaySetting >> 16) & 0xff);
        bytes[56] = (byte) ((acStandbyDelaySetting >> 8) & 0xff);
        bytes[55] = (byte) ((acStandbyDelaySetting >> 0) & 0xff);
        // valueOf reads this byte back to size the battery tail and to check the body length.
        bytes[59] = (byte) (extBatNumSetting & 0xff);
        // Mirrors the parsing loop in valueOf, writing each battery's six bytes starting at 60 + 6
        // * i.
        for (int i = 0; i < extBatNumSetting; i++) {
            ExtBatData data = extBatDataSetting[i];
            bytes[60 + i * 6] = (byte) (data.getExtBatSoC() & 0xff);
            bytes[62 + i * 6] = (byte) ((data.getExtBatDischargePower() >> 8) & 0xff);
            bytes[61 + i * 6] = (byte) ((data.getExtBatDischargePower() >> 0) & 0xff);
            bytes[64 + i * 6] = (byte) ((data.getExtBatChargePower() >> 8) & 0xff);
            bytes[63 + i * 6] = (byte) ((data.getExtBatChargePower() >> 0) & 0xff);
            bytes[65 + i * 6] = (byte) (data.getExtBatTemp() & 0xff);
        }
        return super.toFLPBytes(bytes);
    }

    /**
     * Sets the address carried beside the report, which neither valueOf nor toBytes touches.
     */
    public GetRuntimeResponse ia(String iaAddr) {
        this.iaAddr = iaAddr;
        return this;
    }

    public String getIa() {
        return iaAddr;
    }

    /**
     * Accepts the command byte in a chain but ignores it and returns this, so getCmd keeps
     * returning the static cmd.
     */
    public GetRuntimeResponse cmd(int cmd) {
        return this;
    }

    /**
     * Returns the shared static value, which is 0xa1 unless some code has reassigned it.
     */
    public int getCmd() {
        return cmd;
    }

    public int getSystemState() {
        return systemState;
    }

    /**
     * Setters in this style assign the value unchecked and return this so calls can be chained; an
     * out-of-range value is silently truncated only when toBytes encodes it.
     */
    public GetRuntimeResponse systemState(int systemState) {
        this.systemState = systemState;
        return this;
    }

    public int getTemperature() {
        return temperature;
    }

    public GetRuntimeResponse temperature(int temperature) {
        this.temperature = temperature;
        return this;
    }

    public int getSoc() {
        return soc;
    }

    public GetRuntimeResponse soc(int soc) {
        this.soc = soc;
        return this;
    }

    public int getChargeState() {
        return chargeState;
    }

    public GetRuntimeResponse chargeState(int chargeState) {
        this.chargeState = chargeState;
        return this;
    }

    public int getChargePower() {
        return chargePower;
    }

    public GetRuntimeResponse chargePower(int chargePower) {
        this.chargePower = chargePower;
        return this;
    }

    public int getChargeTime() {
        return chargeTime;
    }

    public GetRuntimeResponse chargeTime(int chargeTime) {
        this.chargeTime = chargeTime;
        return this;
    }

    public int getDischargePower() {
        return dischargePower;
    }

    public GetRuntimeResponse dischargePower(int dischargePower) {
        this.dischargePower = dischargePower;
        return this;
    }

    public int getDischargeTime() {
        return dischargeTime;
    }

    public GetRuntimeResponse dischargeTime(int dischargeTime) {
        this.dischargeTime = dischargeTime;
        return this;
    }

    public int getDischargeBoostPower() {
        return dischargeBoostPower;
    }

    public GetRuntimeResponse dischargeBoostPower(int dischargeBoostPower) {
        this.dischargeBoostPower = dischargeBoostPower;
        return this;
    }

    public int getDischargeACState() {
        return dischargeACState;
    }

    public GetRuntimeResponse dischargeACState(int dischargeACState) {
        this.dischargeACState = dischargeACState;
        return this;
    }

    public int getDischargeACPower() {
        return dischargeACPower;
    }

    public GetRuntimeResponse dischargeACPower(int dischargeACPower) {
        this.dischargeACPower = dischargeACPower;
        return this;
    }

    public int getDischargeDCState() {
        return dischargeDCState;
    }

    public GetRuntimeResponse dischargeDCState(int dischargeDCState) {
        this.dischargeDCState = dischargeDCState;
        return this;
    }

    public int getDischargeDCPower() {
        return dischargeDCPower;
    }

    public GetRuntimeResponse dischargeDCPower(int dischargeDCPower) {
        this.dischargeDCPower = dischargeDCPower;
        return this;
    }

    public int getDischargeDC12VState() {
        return dischargeDC12VState;
    }

    public GetRuntimeResponse dischargeDC12VState(int dischargeDC12VState) {
        this.dischargeDC12VState = dischargeDC12VState;
        return this;
    }

    public int getDischargeDC12VPower() {
        return dischargeDC12VPower;
    }

    public GetRuntimeResponse dischargeDC12VPower(int dischargeDC12VPower) {
        this.dischargeDC12VPower = dischargeDC12VPower;
        return this;
    }

    public int getDischargeTypeCState() {
        return dischargeTypeCState;
    }

    public GetRuntimeResponse dischargeTypeCState(int dischargeTypeCState) {
        this.dischargeTypeCState = dischargeTypeCState;
        return this;
    }

    public int getDischargeTypeCPower() {
        return dischargeTypeCPower;
    }

    public GetRuntimeResponse dischargeTypeCPower(int dischargeTypeCPower) {
        this.dischargeTypeCPower = dischargeTypeCPower;
        return this;
    }

    public int getDischargeTypeCPDState() {
        return dischargeTypeCPDState;
    }

    public GetRuntimeResponse dischargeTypeCPDState(int dischargeTypeCPDState) {
        this.dischargeTypeCPDState = dischargeTypeCPDState;
        return this;
    }

    public int getDischargeTypeCPDPower() {
        return dischargeTypeCPDPower;
    }

    public GetRuntimeResponse dischargeTypeCPDPower(int dischargeTypeCPDPower) {
        this.dischargeTypeCPDPower = dischargeTypeCPDPower;
        return this;
    }

    /**
     * Returns the internal array, not a copy, so a caller's changes alter what toBytes writes.
     */
    public int[] getDischargeTypeAState() {
        return dischargeTypeAState;
    }

    /**
     * Stores the reference as given; valueOf passes three elements, and toBytes reads indexes 0 to
     * 2.
     */
    public GetRuntimeResponse dischargeTypeAState(int[] dischargeTypeAState) {
        this.dischargeTypeAState = dischargeTypeAState;
        return this;
    }

    /**
     * Also returned by reference; index 0 maps to offsets 33 and 34, index 2 to offsets 37 and 38.
     */
    public int[] getDischargeTypeAPower() {
        return dischargeTypeAPower;
    }

    public GetRuntimeResponse dischargeTypeAPower(int[] dischargeTypeAPower) {
        this.dischargeTypeAPower = dischargeTypeAPower;
        return this;
    }

    public int getDischargeWirelessState() {
        return dischargeWirelessState;
    }

    public GetRuntimeResponse dischargeWirelessState(int dischargeWirelessState) {
        this.dischargeWirelessState = dischargeWirelessState;
        return this;
    }

    public int getDischargeWirelessPower() {
        return dischargeWirelessPower;
    }

    public GetRuntimeResponse dischargeWirelessPower(int dischargeWirelessPower) {
        this.dischargeWirelessPower = dischargeWirelessPower;
        return this;
    }

    public int getSystemStateSetting() {
        return systemStateSetting;
    }

    public GetRuntimeResponse systemStateSetting(int systemStateSetting) {
        this.systemStateSetting = systemStateSetting;
        return this;
    }

    public int getChargeSocLimitSetting() {
        return chargeSocLimitSetting;
    }

    public GetRuntimeResponse chargeSocLimitSetting(int chargeSocLimitSetting) {
        this.chargeSocLimitSetting = chargeSocLimitSetting;
        return this;
    }

    public int getDischargeDC12VCurrentMaxSetting() {
        return dischargeDC12VCurrentMaxSetting;
    }

    public GetRuntimeResponse dischargeDC12VCurrentMaxSetting(int dischargeDC12VCurrentMaxSetting) {
        this.dischargeDC12VCurrentMaxSetting = dischargeDC12VCurrentMaxSetting;
        return this;
    }

    public int getChargeSilentModeSetting() {
        return chargeSilentModeSetting;
    }

    public GetRuntimeResponse chargeSilentModeSetting(int chargeSilentModeSetting) {
        this.chargeSilentModeSetting = chargeSilentModeSetting;
        return this;
    }

    public int getFanSpeedSetting() {
        return fanSpeedSetting;
    }

    public GetRuntimeResponse fanSpeedSetting(int fanSpeedSetting) {
        this.fanSpeedSetting = fanSpeedSetting;
        return this;
    }

    /**
     * Holds an unsigned 32-bit value; when parsed it is between 0 and 4294967295.
     */
    public long getDeviceStandbyDelaySetting() {
        return deviceStandbyDelaySetting;
    }

    public GetRuntimeResponse deviceStandbyDelaySetting(long deviceStandbyDelaySetting) {
        this.deviceStandbyDelaySetting = deviceStandbyDelaySetting;
        return this;
    }

    public long getLcdStandbyDelaySetting() {
        return lcdStandbyDelaySetting;
    }

    public GetRuntimeResponse lcdStandbyDelaySetting(long lcdStandbyDelaySetting) {
        this.lcdStandbyDelaySetting = lcdStandbyDelaySetting;
        return this;
    }

    /**
     * Unlike the other two delays, this is an int built without a long cast, so a top byte of 0x80
     * or more at offset 58 yields a negative value; bytes 00 00 00 80 read as -2147483648.
     */
    public int getAcStandbyDelaySetting() {
        return acStandbyDelaySetting;
    }

    public GetRuntimeResponse acStandbyDelaySetting(int acStandbyDelaySetting) {
        this.acStandbyDelaySetting = acStandbyDelaySetting;
        return this;
    }

    public int getDischargeACStateSetting() {
        return dischargeACStateSetting;
    }

    public GetRuntimeResponse dischargeACStateSetting(int dischargeACStateSetting) {
        this.dischargeACStateSetting = dischargeACStateSetting;
        return this;
    }

    public int getLedStateSetting() {
        return ledStateSetting;
    }

    public GetRuntimeResponse ledStateSetting(int ledStateSetting) {
        this.ledStateSetting = ledStateSetting;
        return this;
    }

    public int getExtBatNumSetting() {
        return extBatNumSetting;
    }

    /**
     * Sets only the count, which toBytes uses both to size the body and to bound its loop over
     * extBatDataSetting, so both must be set together.
     */
    public GetRuntimeResponse extBatNumSetting(int extBatNumSetting) {
        this.extBatNumSetting = extBatNumSetting;
        return this;
    }

    /**
     * Returns the internal array, whose entries a clone shares with the original.
     */
    public ExtBatData[] getExtBatDataSetting() {
        return extBatDataSetting;
    }

    public GetRuntimeResponse extBatDataSetting(ExtBatData[] extBatDataSetting) {
        this.extBatDataSetting = extBatDataSetting;
        return this;
    }

    /**
     * Copies through hutool BeanUtil.toBean and then sets each field again through the fluent
     * setters. The copy therefore does not depend on which properties toBean maps. The three
     * arrays are passed by reference, so the copy shares them and their ExtBatData entries with
     * the original. cmd is static and is not set.
     */
    @Override
    public GetRuntimeResponse clone() {
        return BeanUtil.toBean(this, GetRuntimeResponse.class)
                .ia(iaAddr)
                .systemState(systemState)
                .temperature(temperature)
                .soc(soc)
                .chargeState(chargeState)
                .chargePower(chargePower)
                .chargeTime(chargeTime)
                .dischargePower(dischargePower)
                .dischargeTime(dischargeTime)
                .dischargeBoostPower(dischargeBoostPower)
                .dischargeACState(dischargeACState)
                .dischargeACPower(dischargeACPower)
                .dischargeDCState(dischargeDCState)
                .dischargeDCPower(dischargeDCPower)
                .dischargeDC12VState(dischargeDC12VState)
                .dischargeDC12VPower(dischargeDC12VPower)
                .dischargeTypeCState(dischargeTypeCState)
                .dischargeTypeCPower(dischargeTypeCPower)
                .dischargeTypeCPDState(dischargeTypeCPDState)
                .dischargeTypeCPDPower(dischargeTypeCPDPower)
                .dischargeTypeAState(dischargeTypeAState)
                .dischargeTypeAPower(dischargeTypeAPower)
                .dischargeWirelessState(dischargeWirelessState)
                .dischargeWirelessPower(dischargeWirelessPower)
                .systemStateSetting(systemStateSetting)
                .chargeSocLimitSetting(chargeSocLimitSetting)
                .dischargeDC12VCurrentMaxSetting(dischargeDC12VCurrentMaxSetting)
                .chargeSilentModeSetting(chargeSilentModeSetting)
                .fanSpeedSetting(fanSpeedSetting)
                .deviceStandbyDelaySetting(deviceStandbyDelaySetting)
                .lcdStandbyDelaySetting(lcdStandbyDelaySetting)
                .acStandbyDelaySetting(acStandbyDelaySetting)
                .dischargeACStateSetting(dischargeACStateSetting)
                .ledStateSetting(ledStateSetting)
                .extBatNumSetting(extBatNumSetting)
                .extBatDataSetting(extBatDataSetting);
    }
}

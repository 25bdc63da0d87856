/*
 * Holds the battery's full runtime report (command 0x21) and converts it between field values and
 * a little-endian payload. toBytes writes the command byte and the main fields at fixed offsets 1
 * to 61, then six bytes per paired extension battery, and passes the array to the inherited
 * toFLPBytes. valueOf does the reverse on the bytes getSubBytes returns for a frame: it checks the
 * length once before reading the battery count at offset 61 and again afterwards. Every fluent
 * setter returns this, so valueOf builds its result in one chain; clone copies the report field by
 * field.
 */
package com.zalrevik.smart.buz.protocol.battery;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.HexUtil;
import cn.hutool.core.util.ReflectUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import com.apkfuns.logutils.LogUtils;
import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 协议命令号：0x21
 * 协议名称：总包
 * 存储格式：小端
 */
public class RuntimeReport_61_total extends FLPHeader {
    /**
     * Static and not final, so assigning it changes the command byte written by every instance of
     * this class, not just one report.
     */
    public static int cmd = 0x21;

    /**
     * IA地址
     */
    private String iaAddr;
    /**
     * 系统状态
     */
    private int systemState;
    /**
     * 电池温度
     */
    private int temperature;
    /**
     * 电池SOC
     */
    private int soc;
    /**
     * 充电状态
     */
    private int chargeState;
    /**
     * 充电功率
     */
    private int chargePower;
    /**
     * 充电时间
     */
    private int chargeTime;
    /**
     * 放电功率
     */
    private int dischargePower;
    /**
     * 放电时间
     */
    private int dischargeTime;
    /**
     * 升压放电功率
     */
    private int dischargeBoostPower;
    /**
     * 放电状态AC
     */
    private int dischargeACState;
    /**
     * 放电功率AC
     */
    private int dischargeACPower;
    /**
     * 放电状态DC
     */
    private int dischargeDCState;
    /**
     * 放电功率DC
     */
    private int dischargeDCPower;
    /**
     * 放电状态DC12V
     */
    private int dischargeDC12VState;
    /**
     * 放电功率DC12V
     */
    private int dischargeDC12VPower;
    /**
     * 放电状态TypeC
     */
    private int dischargeTypeCState;
    /**
     * 放电功率TypeC
     */
    private int dischargeTypeCPower;
    /**
     * 放电状态TypeCPD
     */
    private int dischargeTypeCPDState;
    /**
     * 放电功率TypeCPD
     */
    private int dischargeTypeCPDPower;
    /**
     * 放电状态TypeA1
     * 放电状态TypeA2
     * 放电状态TypeA3
     */
    private int[] dischargeTypeAState = new int[3];
    /**
     * 放电功率TypeA1
     * 放电功率TypeA2
     * 放电功率TypeA3
     */
    private int[] dischargeTypeAPower = new int[3];
    /**
     * 放电状态无线
     */
    private int dischargeWirelessState;
    /**
     * 放电功率无线
     */
    private int dischargeWirelessPower;
    /**
     * 电池主机系统状态设置
     */
    private int systemStateSetting;
    /**
     * 充电SOC上限设置
     */
    private int chargeSocLimitSetting;
    /**
     * DC放电电流最大档位
     */
    private int dischargeDC12VCurrentMaxSetting;
    /**
     * 静音充电模式设置
     */
    private int chargeSilentModeSetting;
    /**
     * 散热风扇转速设置
     */
    private int fanSpeedSetting;
    /**
     * 设备待机延时时间设置
     */
    private long deviceStandbyDelaySetting;
    /**
     * LCD待机延时时间设置
     */
    private long lcdStandbyDelaySetting;
    /**
     * AC待机延时时间设置
     */
    private int acStandbyDelaySetting;
    /**
     * 开启/关闭 AC输出设置
     */
    private int dischargeACStateSetting;
    /**
     * LED设置
     */
    private int ledStateSetting;
    /**
     * 配对扩展电池的数量，值为N
     */
    private int extBatNumSetting;
    /**
     * 扩展电池1数据
     * 扩展电池2数据
     * ......
     * 扩展电池N数据
     */
    private ExtBatData[] extBatDataSetting;


    /**
     * Chainable like the other setters; the address is kept on this object only and takes no part
     * in the payload toBytes builds or in what valueOf reads.
     */
    public RuntimeReport_61_total ia(String iaAddr) {
        this.iaAddr = iaAddr;
        return this;
    }

    /**
     * The payload is 62 fixed bytes plus 6 per extension battery, sized from extBatNumSetting.
     * That count must be non-negative, or creating the array throws. It should also stay within 0
     * to 255, because only its low byte goes to offset 61, and valueOf then expects exactly 62 + 6
     * * that byte.
     */
    @Override
    public byte[] toBytes() {
        // N=2个扩展电池，总包长度=62+6*N=74
        byte[] bytes = new byte[62 + 6 * extBatNumSetting];
        // Offset 0 carries the command number; valueOf reads it back but passes it to a cmd setter
        // that keeps nothing.
        bytes[0] = (byte) (cmd & 0xFF);

        // Every write below advances tmpIdx, so the order of the statements is the byte layout
        // itself: inserting or dropping a write shifts every later field and breaks valueOf's
        // fixed offsets.
        int tmpIdx = 1;

        bytes[tmpIdx++] = (byte) (systemState & 0xFF);
        // Unlike its neighbours this value is not masked, but the byte cast keeps the same low 8
        // bits. The field is treated as a signed byte, range -128 to 127: -10 goes out as 0xF6,
        // and valueOf reads bytes[2] without a mask, so 0xF6 comes back as -10.
        bytes[tmpIdx++] = (byte) temperature;
        bytes[tmpIdx++] = (byte) (soc & 0xFF);
        // 0x04 充电状态
        bytes[tmpIdx++] = (byte) (chargeState & 0xFF);
        // 0x05-0x06 充电功率
        bytes[tmpIdx++] = (byte) ((chargePower >> 0) & 0xFF);
        // Two-byte fields are written low byte first. For example, chargePower 0x1234 puts 0x34 at
        // offset 5 and 0x12 at offset 6. Bits above 16 are dropped, so 70000 (0x11170) is sent as
        // 0x1170, which reads back as 4464.
        bytes[tmpIdx++] = (byte) ((chargePower >> 8) & 0xFF);
        // 0x07-0x08 充电时间
        bytes[tmpIdx++] = (byte) ((chargeTime >> 0) & 0xFF);
        bytes[tmpIdx++] = (byte) ((chargeTime >> 8) & 0xFF);

        // 0x09-0x0A 放电功率
        bytes[tmpIdx++] = (byte) ((dischargePower >> 0) & 0xFF);
        bytes[tmpIdx++] = (byte) ((dischargePower >> 8) & 0xFF);
        // 0x0B-0x0C 放电时间
        bytes[tmpIdx++] = (byte) ((dischargeTime >> 0) & 0xFF);
        bytes[tmpIdx++] = (byte) ((dischargeTime >> 8) & 0xFF);
        // 0x0D-0x0E 升压放电功率
        bytes[tmpIdx++] = (byte) ((dischargeBoostPower >> 0) & 0xFF);
        bytes[tmpIdx++] = (byte) ((dischargeBoostPower >> 8) & 0xFF);

        // 0x0F 放电状态AC
        bytes[tmpIdx++] = (byte) (dischargeACState & 0xFF);
        // 0x10-0x11 放电功率AC
        bytes[tmpIdx++] = (byte) ((dischargeACPower >> 0) & 0xFF);
        bytes[tmpIdx++] = (byte) ((dischargeACPower >> 8) & 0xFF);

        // 0x12 放电状态DC
        bytes[tmpIdx++] = (byte) (dischargeDCState & 0xFF);
        // 0x13-0x14 放电功率DC
        bytes[tmpIdx++] = (byte) ((dischargeDCPower >> 0) & 0xFF);
        bytes[tmpIdx++] = (byte) ((dischargeDCPower >> 8) & 0xFF);

        // 0x15 放电状态DC12V
        bytes[tmpIdx++] = (byte) (dischargeDC12VState & 0xFF);
        // 0x16-0x17 放电功率DC12V
        bytes[tmpIdx++] = (byte) ((dischargeDC12VPower >> 0) & 0xFF);
        bytes[tmpIdx++] = (byte) ((dischargeDC12VPower >> 8) & 0xFF);

        // 0x18 放电状态TypeC
        bytes[tmpIdx++] = (byte) (dischargeTypeCState & 0xFF);
        // 0x19-0x1A 放电功率TypeC
        bytes[tmpIdx++] = (byte) ((dischargeTypeCPower >> 0) & 0xFF);
        bytes[tmpIdx++] = (byte) ((dischargeTypeCPower >> 8) & 0xFF);

        // 0x1B 放电状态TypeCPD
        bytes[tmpIdx++] = (byte) (dischargeTypeCPDState & 0xFF);
        // 0x1C-0x1D 放电功率TypeCPD
        bytes[tmpIdx++] = (byte) ((dischargeTypeCPDPower >> 0) & 0xFF);
        bytes[tmpIdx++] = (byte) ((dischargeTypeCPDPower >> 8) & 0xFF);

        // 0x1E-0x20 放电状态TypeA，按TypeA3、TypeA2、TypeA1的顺序写入
        bytes[tmpIdx++] = (byte) (dischargeTypeAState[2] & 0xFF);
        bytes[tmpIdx++] = (byte) (dischargeTypeAState[1] & 0xFF);
        bytes[tmpIdx++] = (byte) (dischargeTypeAState[0] & 0xFF);

        // 0x21-0x22 放电功率TypeA1
        bytes[tmpIdx++] = (byte) ((dischargeTypeAPower[0] >> 0) & 0xFF);
        bytes[tmpIdx++] = (byte) ((dischargeTypeAPower[0] >> 8) & 0xFF);
        // 0x23-0x24 放电功率TypeA2
        bytes[tmpIdx++] = (byte) ((dischargeTypeAPower[1] >> 0) & 0xFF);
        bytes[tmpIdx++] = (byte) ((dischargeTypeAPower[1] >> 8) & 0xFF);
        // 0x25-0x26 放电功率TypeA3
        bytes[tmpIdx++] = (byte) ((dischargeTypeAPower[2] >> 0) & 0xFF);
        bytes[tmpIdx++] = (byte) ((dischargeTypeAPower[2] >> 8) & 0xFF);

        // 0x27 放电状态无线
        bytes[tmpIdx++] = (byte) (dischargeWirelessState & 0xFF);
        // 0x28-0x29 放电功率无线
        bytes[tmpIdx++] = (byte) ((dischargeWirelessPower >> 0) & 0xFF);
        bytes[tmpIdx++] = (byte) ((dischargeWirelessPower >> 8) & 0xFF);

        // 0x2A 电池主机系统状态设置
        bytes[tmpIdx++] = (byte) (systemStateSetting & 0xFF);
        // 0x2B 充电SOC上限设置
        bytes[tmpIdx++] = (byte) (chargeSocLimitSetting & 0xFF);
        // 0x2C DC放电电流最大档位
        bytes[tmpIdx++] = (byte) (dischargeDC12VCurrentMaxSetting & 0xFF);
        // 0x2D 静音充电模式设置
        bytes[tmpIdx++] = (byte) (chargeSilentModeSetting & 0xFF);

        // 0x2E 散热风扇转速设置
        bytes[tmpIdx++] = (byte) (fanSpeedSetting & 0xFF);
        // 0x2F-0x32 设备待机延时时间设置
        bytes[tmpIdx++] = (byte) ((deviceStandbyDelaySetting >> 0) & 0xFF);
        // Only the low 32 bits of the long are sent, low byte first. For example, 300000 (0x493E0)
        // becomes E0 93 04 00 at offsets 47 to 50.
        bytes[tmpIdx++] = (byte) ((deviceStandbyDelaySetting >> 8) & 0xFF);
        bytes[tmpIdx++] = (byte) ((deviceStandbyDelaySetting >> 16) & 0xFF);
        bytes[tmpIdx++] = (byte) ((deviceStandbyDelaySetting >> 24) & 0xFF);
        // 0x33-0x36 LCD待机延时时间设置
        bytes[tmpIdx++] = (byte) ((lcdStandbyDelaySetting >> 0) & 0xFF);
        bytes[tmpIdx++] = (byte) ((lcdStandbyDelaySetting >> 8) & 0xFF);
        bytes[tmpIdx++] = (byte) ((lcdStandbyDelaySetting >> 16) & 0xFF);
        bytes[tmpIdx++] = (byte) ((lcdStandbyDelaySetting >> 24) & 0xFF);
        // 0x37-0x3A AC待机延时时间设置
        bytes[tmpIdx++] = (byte) ((acStandbyDelaySetting >> 0) & 0xFF);
        // This delay is an int, so a negative value goes out as its two's-complement bytes.
        // valueOf rebuilds it in int arithmetic, which gives the same bit pattern back.
        bytes[tmpIdx++] = (byte) ((acStandbyDelaySetting >> 8) & 0xFF);
        bytes[tmpIdx++] = (byte) ((acStandbyDelaySetting >> 16) & 0xFF);
        bytes[tmpIdx++] = (byte) ((acStandbyDelaySetting >> 24) & 0xFF);

        // 0x3B 开启/关闭 AC输出设置
        bytes[tmpIdx++] = (byte) (dischargeACStateSetting & 0xFF);

        // 0x3C 开启/关闭 LED设置
        bytes[tmpIdx++] = (byte) (ledStateSetting & 0xFF);
        // 0x3D 配对扩展电池的数量，值为N
        bytes[tmpIdx++] = (byte) (extBatNumSetting & 0xFF);

        // 0x3E 扩展电池1的SOC
        // 0x3F-0x40 扩展电池1的放电功率
        // 0x41-0x42 扩展电池1的充电功率
        // 0x43 扩展电池1的温度
        // 0x44 扩展电池2的SOC
        // 0x45-0x46 扩展电池2的放电功率
        // 0x47-0x48 扩展电池2的充电功率
        // 0x49 扩展电池2的温度
        for (int i = 0; i < extBatNumSetting; i++) {
            // i=0代表扩展电池1，一个扩展电池数据为6个字节
            int startIdx = 62 + 6 * i;
            // Each battery starts at 62 + 6 * i rather than at tmpIdx, which also equals 62 once
            // the fixed part is written, so the two agree. For example, i = 1 fills offsets 68 to
            // 73. extBatDataSetting must hold at least extBatNumSetting non-null entries;
            // otherwise a NullPointerException or ArrayIndexOutOfBoundsException is thrown. SoC
            // and temperature keep only their low 8 bits.
            bytes[startIdx++] = (byte) ((extBatDataSetting[i].getExtBatSoC() >> 0) & 0xFF);
            bytes[startIdx++] = (byte) ((extBatDataSetting[i].getExtBatDischargePower() >> 0) & 0xFF);
            bytes[startIdx++] = (byte) ((extBatDataSetting[i].getExtBatDischargePower() >> 8) & 0xFF);
            bytes[startIdx++] = (byte) ((extBatDataSetting[i].getExtBatChargePower() >> 0) & 0xFF);
            bytes[startIdx++] = (byte) ((extBatDataSetting[i].getExtBatChargePower() >> 8) & 0xFF);
            bytes[startIdx++] = (byte) (extBatDataSetting[i].getExtBatTemp() & 0xFF);
        }

        // Returns whatever the inherited toFLPBytes builds around this payload; the payload array
        // is not returned on its own.
        return super.toFLPBytes(bytes);
    }

    /**
     * Returns the shared static number, not the command byte of a frame that was parsed.
     */
    public int getCmd() {
        return cmd;
    }

    public int getSystemState() {
        return systemState;
    }

    public RuntimeReport_61_total systemState(int systemState) {
        this.systemState = systemState;
        return this;
    }

    public int getTemperature() {
        return temperature;
    }

    public RuntimeReport_61_total temperature(int temperature) {
        this.temperature = temperature;
        return this;
    }

    public int getSoc() {
        return soc;
    }

    public RuntimeReport_61_total soc(int soc) {
        this.soc = soc;
        return this;
    }

    public int getChargeState() {
        return chargeState;
    }

    public RuntimeReport_61_total chargeState(int chargeState) {
        this.chargeState = chargeState;
        return this;
    }

    public int getChargePower() {
        return chargePower;
    }

    public RuntimeReport_61_total chargePower(int chargePower) {
        this.chargePower = chargePower;
        return this;
    }

    public int getChargeTime() {
        return chargeTime;
    }

    public RuntimeReport_61_total chargeTime(int chargeTime) {
        this.chargeTime = chargeTime;
        return this;
    }

    public int getDischargePower() {
        return dischargePower;
    }

    public RuntimeReport_61_total dischargePower(int dischargePower) {
        this.dischargePower = dischargePower;
        return this;
    }

    public int getDischargeTime() {
        return dischargeTime;
    }

    public RuntimeReport_61_total dischargeTime(int dischargeTime) {
        this.dischargeTime = dischargeTime;
        return this;
    }

    public int getDischargeBoostPower() {
        return dischargeBoostPower;
    }

    public RuntimeReport_61_total dischargeBoostPower(int dischargeBoostPower) {
        this.dischargeBoostPower = dischargeBoostPower;
        return this;
    }

    public int getDischargeACState() {
        return dischargeACState;
    }

    public RuntimeReport_61_total dischargeACState(int dischargeACState) {
        this.dischargeACState = dischargeACState;
        return this;
    }

    public int getDischargeACPower() {
        return dischargeACPower;
    }

    public RuntimeReport_61_total dischargeACPower(int dischargeACPower) {
        this.dischargeACPower = dischargeACPower;
        return this;
    }

    public int getDischargeDCPower() {
        return dischargeDCPower;
    }

    public RuntimeReport_61_total dischargeDCPower(int dischargeDCPower) {
        this.dischargeDCPower = dischargeDCPower;
        return this;
    }

    public int getDischargeDC12VState() {
        return dischargeDC12VState;
    }

    public RuntimeReport_61_total dischargeDC12VState(int dischargeDC12VState) {
        this.dischargeDC12VState = dischargeDC12VState;
        return this;
    }

    public int getDischargeDC12VPower() {
        return dischargeDC12VPower;
    }

    public RuntimeReport_61_total dischargeDC12VPower(int dischargeDC12VPower) {
        this.dischargeDC12VPower = dischargeDC12VPower;
        return this;
    }

    public int getDischargeTypeCState() {
        return dischargeTypeCState;
    }

    public RuntimeReport_61_total dischargeTypeCState(int dischargeTypeCState) {
        this.dischargeTypeCState = dischargeTypeCState;
        return this;
    }

    public int getDischargeTypeCPower() {
        return dischargeTypeCPower;
    }

    public RuntimeReport_61_total dischargeTypeCPower(int dischargeTypeCPower) {
        this.dischargeTypeCPower = dischargeTypeCPower;
        return this;
    }

    public int getDischargeTypeCPDState() {
        return dischargeTypeCPDState;
    }

    public RuntimeReport_61_total dischargeTypeCPDState(int dischargeTypeCPDState) {
        this.dischargeTypeCPDState = dischargeTypeCPDState;
        return this;
    }

    public int getDischargeTypeCPDPower() {
        return dischargeTypeCPDPower;
    }

    public RuntimeReport_61_total dischargeTypeCPDPower(int dischargeTypeCPDPower) {
        this.dischargeTypeCPDPower = dischargeTypeCPDPower;
        return this;
    }

    /**
     * Returns the field's own array, so writing into it changes this report and what toBytes
     * sends.
     */
    public int[] getDischargeTypeAState() {
        return dischargeTypeAState;
    }

    /**
     * Stores the caller's array reference. toBytes reads indices 0 to 2, so the array needs at
     * least three elements.
     */
    public RuntimeReport_61_total dischargeTypeAState(int[] dischargeTypeAState) {
        this.dischargeTypeAState = dischargeTypeAState;
        return this;
    }

    public int[] getDischargeTypeAPower() {
        return dischargeTypeAPower;
    }

    public RuntimeReport_61_total dischargeTypeAPower(int[] dischargeTypeAPower) {
        this.dischargeTypeAPower = dischargeTypeAPower;
        return this;
    }

    public int getDischargeWirelessState() {
        return dischargeWirelessState;
    }

    public RuntimeReport_61_total dischargeWirelessState(int dischargeWirelessState) {
        this.dischargeWirelessState = dischargeWirelessState;
        return this;
    }

    public int getDischargeWirelessPower() {
        return dischargeWirelessPower;
    }

    public RuntimeReport_61_total dischargeWirelessPower(int dischargeWirelessPower) {
        this.dischargeWirelessPower = dischargeWirelessPower;
        return this;
    }

    public int getSystemStateSetting() {
        return systemStateSetting;
    }

    public RuntimeReport_61_total systemStateSetting(int systemStateSetting) {
        this.systemStateSetting = systemStateSetting;
        return this;
    }

    public int getChargeSocLimitSetting() {
        return chargeSocLimitSetting;
    }

    public RuntimeReport_61_total chargeSocLimitSetting(int chargeSocLimitSetting) {
        this.chargeSocLimitSetting = chargeSocLimitSetting;
        return this;
    }

    public int getDischargeDC12VCurrentMaxSetting() {
        return dischargeDC12VCurrentMaxSetting;
    }

    public RuntimeReport_61_total dischargeDC12VCurrentMaxSetting(int dischargeDC12VCurrentMaxSetting) {
        this.dischargeDC12VCurrentMaxSetting = dischargeDC12VCurrentMaxSetting;
        return this;
    }

    public int getChargeSilentModeSetting() {
        return chargeSilentModeSetting;
    }

    public RuntimeReport_61_total chargeSilentModeSetting(int chargeSilentModeSetting) {
        this.chargeSilentModeSetting = chargeSilentModeSetting;
        return this;
    }

    public int getFanSpeedSetting() {
        return fanSpeedSetting;
    }

    public RuntimeReport_61_total fanSpeedSetting(int fanSpeedSetting) {
        this.fanSpeedSetting = fanSpeedSetting;
        return this;
    }

    public long getDeviceStandbyDelaySetting() {
        return deviceStandbyDelaySetting;
    }

    public RuntimeReport_61_total deviceStandbyDelaySetting(long deviceStandbyDelaySetting) {
        this.deviceStandbyDelaySetting = deviceStandbyDelaySetting;
        return this;
    }

    public long getLcdStandbyDelaySetting() {
        return lcdStandbyDelaySetting;
    }

    public RuntimeReport_61_total lcdStandbyDelaySetting(long lcdStandbyDelaySetting) {
        this.lcdStandbyDelaySetting = lcdStandbyDelaySetting;
        return this;
    }

    public int getAcStandbyDelaySetting() {
        return acStandbyDelaySetting;
    }

    public RuntimeReport_61_total acStandbyDelaySetting(int acStandbyDelaySetting) {
        this.acStandbyDelaySetting = acStandbyDelaySetting;
        return this;
    }

    public int getDischargeACStateSetting() {
        return dischargeACStateSetting;
    }

    public RuntimeReport_61_total dischargeACStateSetting(int dischargeACStateSetting) {
        this.dischargeACStateSetting = dischargeACStateSetting;
        return this;
    }

    public int getLedStateSetting() {
        return ledStateSetting;
    }

    public RuntimeReport_61_total ledStateSetting(int ledStateSetting) {
        this.ledStateSetting = ledStateSetting;
        return this;
    }

    public int getExtBatNumSetting() {
        return extBatNumSetting;
    }

    /**
     * Sets the count separately from the data array. toBytes sizes the payload and runs its loop
     * from this count alone, so it must not exceed the length of extBatDataSetting. valueOf sets
     * both from the same byte.
     */
    public RuntimeReport_61_total extBatNumSetting(int extBatNumSetting) {
        this.extBatNumSetting = extBatNumSetting;
        return this;
    }

    public ExtBatData[] getExtBatDataSetting() {
        return extBatDataSetting;
    }

    /**
     * Stores the array reference as given; toBytes reads its first extBatNumSetting entries.
     */
    public RuntimeReport_61_total extBatDataSetting(ExtBatData[] extBatDataSetting) {
        this.extBatDataSetting = extBatDataSetting;
        return this;
    }

    /**
     * Parses the bytes getSubBytes returns for the frame, with the command byte at index 0 and the
     * fields at the offsets toBytes writes. It fails with a RuntimeException, after logging the
     * bytes in hex, when the length does not fit the layout.
     */
    public static RuntimeReport_61_total valueOf(byte[] frame) {
        byte[] bytes = getSubBytes(frame);
        // These are offsets into the payload: three state bytes at 30 to 32, then the low bytes of
        // three two-byte powers at 33, 35 and 37.
        int dischargeTypeAState1Idx = 30;
        int dischargeTypeAState2Idx = 31;
        int dischargeTypeAState3Idx = 32;
        int dischargeTypeAPower1Idx = 33;
        int dischargeTypeAPower2Idx = 35;
        int dischargeTypeAPower3Idx = 37;
        int extBatNumSettingIdx = 61;

        // This first check guarantees that offsets 0 to 61 exist before any of them are read,
        // including the battery count at 61.
        if (bytes.length < 62) {
            LogUtils.e("包长度错误 {}", HexUtil.encodeHexStr(bytes, false));
            throw new RuntimeException("包长度错误");
        }

        // 三路TypeA的放电状态与放电功率
        int[] dischargeTypeAState = {
                bytes[dischargeTypeAState1Idx] & 0xFF,
                bytes[dischargeTypeAState2Idx] & 0xFF,
                bytes[dischargeTypeAState3Idx] & 0xFF
        };
        // Each power is rebuilt as (high << 8) + low. For example, bytes 0x34, 0x12 at 33 and 34
        // give 0x1234 = 4660. Masking keeps every result within 0 to 65535.
        int[] dischargeTypeAPower = {
                ((bytes[dischargeTypeAPower1Idx + 1] & 0xFF) << 8) + (bytes[dischargeTypeAPower1Idx] & 0xFF),
                ((bytes[dischargeTypeAPower2Idx + 1] & 0xFF) << 8) + (bytes[dischargeTypeAPower2Idx] & 0xFF),
                ((bytes[dischargeTypeAPower3Idx + 1] & 0xFF) << 8) + (bytes[dischargeTypeAPower3Idx] & 0xFF),
        };
        // The count is read unsigned, from 0 to 255.
        int extBatNum = bytes[61] & 0xFF;

        // The length must match exactly. With N = 2 only 74 bytes pass, and 73 or 75 throw. This
        // is also what keeps the loop below inside the array.
        if (bytes.length != 62 + 6 * extBatNum) {
            LogUtils.e("包长度错误 {}", HexUtil.encodeHexStr(bytes, false));
            throw new RuntimeException("包长度错误");
        }

        // With N = 0 this gives an empty array, not null, so callers can iterate it without a
        // check.
        ExtBatData[] extBatDataSettings = new ExtBatData[extBatNum];
        for (int i = 0; i < extBatNum; i++) {
            ExtBatData extBatDataSetting = new ExtBatData();
            int startIdx = 62 + 6 * i;
            // The extension battery's temperature is read unsigned (0 to 255), unlike the main
            // temperature at offset 2, which is read as a signed byte.
            extBatDataSetting.setExtBatSoC(bytes[startIdx] & 0xFF);
            extBatDataSetting.setExtBatDischargePower(((bytes[startIdx + 2] & 0xFF) << 8) + (bytes[startIdx + 1] & 0xFF));
            extBatDataSetting.setExtBatChargePower(((bytes[startIdx + 4] & 0xFF) << 8) + (bytes[startIdx + 3] & 0xFF));
            extBatDataSetting.setExtBatTemp(bytes[startIdx + 5] & 0xFF);
            extBatDataSettings[i] = extBatDataSetting;
        }

        // The command byte passes through cmd and is dropped, and temperature takes bytes[2] as a
        // signed byte. The device and LCD delays are assembled with 0xFFL, so they stay within 0
        // to 4294967295. The AC delay is built in int arithmetic, so a top byte of 0x80 or more
        // gives a negative value.
        return new RuntimeReport_61_total()
                .cmd(bytes[0] & 0xFF)
                .systemState(bytes[1] & 0xFF)
                .temperature(bytes[2])
                .soc(bytes[3] & 0xFF)
                .chargeState(bytes[4] & 0xFF)
                .chargePower(((bytes[6] & 0xFF) << 8) + (bytes[5] & 0xFF))
                .chargeTime(((bytes[8] & 0xFF) << 8) + (bytes[7] & 0xFF))
                .dischargePower(((bytes[10] & 0xFF) << 8) + (bytes[9] & 0xFF))
                .dischargeTime(((bytes[12] & 0xFF) << 8) + (bytes[11] & 0xFF))
                .dischargeBoostPower(((bytes[14] & 0xFF) << 8) + (bytes[13] & 0xFF))
                .dischargeACState(bytes[15] & 0xFF)
                .dischargeACPower(((bytes[17] & 0xFF) << 8) + (bytes[16] & 0xFF))
                .dischargeDCState(bytes[18] & 0xFF)
                .dischargeDCPower(((bytes[20] & 0xFF) << 8) + (bytes[19] & 0xFF))
                .dischargeDC12VState(bytes[21] & 0xFF)
                .dischargeDC12VPower(((bytes[23] & 0xFF) << 8) + (bytes[22] & 0xFF))
                .dischargeTypeCState(bytes[24] & 0xFF)
                .dischargeTypeCPower(((bytes[26] & 0xFF) << 8) + (bytes[25] & 0xFF))
                .dischargeTypeCPDState(bytes[27] & 0xFF)
                .dischargeTypeCPDPower(((bytes[29] & 0xFF) << 8) + (bytes[28] & 0xFF))
                .dischargeTypeAState(dischargeTypeAState)
                .dischargeTypeAPower(dischargeTypeAPower)
                .dischargeWirelessState(bytes[39] & 0xFF)
                .dischargeWirelessPower(((bytes[41] & 0xFF) << 8) + (bytes[40] & 0xFF))
                .systemStateSetting(bytes[42] & 0xFF)
                .chargeSocLimitSetting(bytes[43] & 0xFF)
                .dischargeDC12VCurrentMaxSetting(bytes[44] & 0xFF)
                .chargeSilentModeSetting(bytes[45] & 0xFF)
                .fanSpeedSetting(bytes[46] & 0xFF)
                .deviceStandbyDelaySetting(((bytes[50] & 0xFFL) << 24) + ((bytes[49] & 0xFFL) << 16) + ((bytes[48] & 0xFFL) << 8) + (bytes[47] & 0xFF))
                .lcdStandbyDelaySetting(((bytes[54] & 0xFFL) << 24) + ((bytes[53] & 0xFFL) << 16) + ((bytes[52] & 0xFFL) << 8) + (bytes[51] & 0xFF))
                .acStandbyDelaySetting(((bytes[58] & 0xFF) << 24) + ((bytes[57] & 0xFF) << 16) + ((bytes[56] & 0xFF) << 8) + (bytes[55] & 0xFF))
                .dischargeACStateSetting(bytes[59] & 0xFF)
                .ledStateSetting(bytes[60] & 0xFF)
                .extBatNumSetting(bytes[extBatNumSettingIdx] & 0xFF)
                .extBatDataSetting(extBatDataSettings);
    }

    public int getDischargeDCState() {
        return dischargeDCState;
    }

    public RuntimeReport_61_total dischargeDCState(int dischargeDCState) {
        this.dischargeDCState = dischargeDCState;
        return this;
    }

    /**
     * Starts from BeanUtil's bean copy, then overwrites fields directly by reflection, so the
     * copy's field values come from this object rather than from whatever the bean conversion
     * produced.
     */
    @Override
    public RuntimeReport_61_total clone() {
        RuntimeReport_61_total copy = BeanUtil.toBean(this, RuntimeReport_61_total.class);
        // ReflectUtil.getFields is given this class, and each non-static field it returns is set
        // on the copy from this object's value.
        for (Field field : ReflectUtil.getFields(RuntimeReport_61_total.class)) {
            // Static fields such as cmd belong to the class, not to either instance, so they are
            // skipped.
            if (!Modifier.isStatic(field.getModifiers())) {
                ReflectUtil.setFieldValue(copy, field, ReflectUtil.getFieldValue(this, field));
            }
        }
        return copy;
    }

    // 命令号为静态常量，解析时读到的值被忽略
    public RuntimeReport_61_total cmd(int cmd) {
        return this;
    }
}

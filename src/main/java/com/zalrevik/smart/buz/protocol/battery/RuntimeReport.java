/*
 * Carries a battery device's runtime report: charge and discharge readings per output port, device
 * settings and a variable list of extension battery records. toBytes lays the fields into a
 * 60-byte little-endian payload plus six bytes per extension battery, then hands it to the
 * inherited toFLPBytes. valueOf reverses this after taking the payload from the inherited
 * getSubBytes, checking its length against the count stored at offset 59. Fluent setters that
 * return this let valueOf build the instance in one chain, and clone copies it property by
 * property. The command byte comes from the shared static cmd, not from an instance field.
 */
package com.zalrevik.smart.buz.protocol.battery;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.HexUtil;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.annotations.SerializedName;
import com.zalrevik.smart.buz.protocol.FLPHeader;

import lombok.Getter;
import lombok.NoArgsConstructor;

/**
 * 设备运行状态上报
 */
@Getter
@NoArgsConstructor
public class RuntimeReport extends FLPHeader {
    /**
     * Command code written as payload byte 0. It is static, so every instance shares it, and the
     * cmd(int) setter leaves it unchanged, so a decoded report always carries this value whatever
     * its byte 0 held.
     */
    public static int cmd = 33;

    /**
     * 系统状态
     */
    private int systemState;
    /**
     * 温度
     */
    private int temperature;
    /**
     * SOC soc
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
     * 充电剩余时间
     */
    private int chargeTime;
    /**
     * 放电功率
     */
    private int dischargePower;
    /**
     * 放电剩余时间
     */
    private int dischargeTime;
    /**
     * 放电升压电路功率
     */
    private int dischargeBoostPower;
    /**
     * AC放电状态
     */
    @SerializedName(value = "dischargeACState", alternate = {"dischargeAcState"})
    private int dischargeACState;
    /**
     * AC放电功率
     */
    @SerializedName(value = "dischargeACPower", alternate = {"dischargeAcPower"})
    private int dischargeACPower;
    /**
     * DC放电状态
     */
    @SerializedName(value = "dischargeDCState", alternate = {"dischargeDcState"})
    private int dischargeDCState;
    /**
     * DC放电功率
     */
    @SerializedName(value = "dischargeDCPower", alternate = {"dischargeDcPower"})
    private int dischargeDCPower;
    /**
     * DC12V放电状态
     */
    @SerializedName(value = "dischargeDC12VState", alternate = {"dischargeDC12vState", "dischargeDc12VState"})
    private int dischargeDC12VState;
    /**
     * DC12V放电功率
     */
    @SerializedName(value = "dischargeDC12VPower", alternate = {"dischargeDc12vPower"})
    private int dischargeDC12VPower;
    /**
     * TypeC放电状态
     */
    @SerializedName(value = "dischargeTypeCState", alternate = {"dischargeTypecState"})
    private int dischargeTypeCState;
    /**
     * TypeC放电功率
     */
    @SerializedName(value = "dischargeTypeCPower", alternate = {"dischargeTypecPower"})
    private int dischargeTypeCPower;
    /**
     * TypeC(PD)放电状态
     */
    @SerializedName(value = "dischargeTypeCPDState", alternate = {"dischargeTypecPdState"})
    private int dischargeTypeCPDState;
    /**
     * TypeC(PD)放电功率
     */
    @SerializedName(value = "dischargeTypeCPDPower", alternate = {"dischargeTypecPdPower"})
    private int dischargeTypeCPDPower;
    /**
     * TypeA放电状态
     */
    private int[] dischargeTypeAState = new int[3];
    /**
     * TypeA放电功率
     */
    private int[] dischargeTypeAPower = new int[3];
    /**
     * 无线充状态
     */
    private int dischargeWirelessState;
    /**
     * 无线充功率
     */
    private int dischargeWirelessPower;

    /**
     * LED状态
     */
    @SerializedName(value = "ledState", alternate = {"ledStateSetting"})
    private int ledStateSetting;
    /**
     * 限制最大充电百分比
     */
    @SerializedName(value = "chargeSocLimit", alternate = {"chargeSocLimitSetting"})
    private int chargeSocLimitSetting;
    /**
     * 直流放电最大电流
     */
    @SerializedName(value = "dischargeDC12VCurrentMaxSetting", alternate = {"dischargeDc12vCurrentMax"})
    private int dischargeDC12VCurrentMaxSetting;
    /**
     * 充电静音模式
     */
    private int chargeSilentModeSetting;
    /**
     * 风扇高低速
     */
    private int fanSpeedSetting;
    /**
     * 设备待机时间
     */
    @SerializedName(value = "deviceStandbyDelaySetting", alternate = {"deviceStandbyDelay"})
    private long deviceStandbyDelaySetting;
    /**
     * 息屏时间
     */
    @SerializedName(value = "lcdStandbyDelay", alternate = {"lcdStandbyDelaySetting"})
    private long lcdStandbyDelaySetting;
    /**
     * AC待机时间
     */
    @SerializedName(value = "acStandbyDelaySetting", alternate = {"acStandbyDelay"})
    private int acStandbyDelaySetting;
    /**
     * 扩展电池个数
     */
    @SerializedName(value = "maxExtBatNum", alternate = {"extBatNumSetting"})
    private int extBatNumSetting;
    /**
     * 扩展电池数据
     */
    private ExtBatData[] extBatDataSetting;

    /**
     * Address string held alongside the report; toBytes and valueOf neither write nor read it, so
     * it is not part of the byte form.
     */
    private String iaAddr;

    /**
     * Stores the address and returns this so the call can be chained with the other fluent
     * setters.
     */
    public RuntimeReport ia(String iaAddr) {
        this.iaAddr = iaAddr;
        return this;
    }

    /**
     * Encodes every field at a fixed offset. One-byte states and settings keep only their low 8
     * bits, two-byte powers and times are written low byte first, and the three delays take four
     * bytes each; for example chargePower 300 (0x012C) becomes 0x2C at offset 5 and 0x01 at offset
     * 6.
     */
    @Override
    public byte[] toBytes() {
        // Fixed part is 59 bytes of fields plus the count byte at 59, followed by six bytes per
        // extension battery; with extBatNumSetting 2 the buffer is 72 bytes. A negative count
        // makes this allocation throw NegativeArraySizeException.
        byte[] buf = new byte[59 + 1 + extBatNumSetting * 6];
        buf[0] = (byte) (cmd & 0xFF);

        buf[1] = (byte) (systemState & 0xFF);
        // Written without a mask because the cast keeps the same low 8 bits. valueOf reads this
        // byte signed, so a temperature of -5 goes out as 0xFB and comes back as -5, within -128
        // to 127.
        buf[2] = (byte) temperature;
        buf[3] = (byte) (soc & 0xFF);
        buf[4] = (byte) (chargeState & 0xFF);

        // Values above 65535 lose their upper bits here; valueOf yields 0 to 65535 for every
        // two-byte field.
        buf[5] = (byte) ((chargePower >> 0) & 0xFF);
        buf[6] = (byte) ((chargePower >> 8) & 0xFF);

        buf[7] = (byte) ((chargeTime >> 0) & 0xFF);
        buf[8] = (byte) ((chargeTime >> 8) & 0xFF);
        buf[9] = (byte) ((dischargePower >> 0) & 0xFF);
        buf[10] = (byte) ((dischargePower >> 8) & 0xFF);
        buf[11] = (byte) ((dischargeTime >> 0) & 0xFF);
        buf[12] = (byte) ((dischargeTime >> 8) & 0xFF);
        buf[13] = (byte) ((dischargeBoostPower >> 0) & 0xFF);
        buf[14] = (byte) ((dischargeBoostPower >> 8) & 0xFF);
        // Each port is a state byte followed by its little-endian power pair, repeated for AC, DC,
        // DC12V, Type-C and Type-C PD across offsets 15 through 29.
        buf[15] = (byte) (dischargeACState & 0xFF);
        buf[16] = (byte) ((dischargeACPower >> 0) & 0xFF);
        buf[17] = (byte) ((dischargeACPower >> 8) & 0xFF);
        buf[18] = (byte) (dischargeDCState & 0xFF);
        buf[19] = (byte) ((dischargeDCPower >> 0) & 0xFF);
        buf[20] = (byte) ((dischargeDCPower >> 8) & 0xFF);
        buf[21] = (byte) (dischargeDC12VState & 0xFF);
        buf[22] = (byte) ((dischargeDC12VPower >> 0) & 0xFF);
        buf[23] = (byte) ((dischargeDC12VPower >> 8) & 0xFF);
        buf[24] = (byte) (dischargeTypeCState & 0xFF);
        buf[25] = (byte) ((dischargeTypeCPower >> 0) & 0xFF);
        buf[26] = (byte) ((dischargeTypeCPower >> 8) & 0xFF);
        buf[27] = (byte) (dischargeTypeCPDState & 0xFF);
        buf[28] = (byte) ((dischargeTypeCPDPower >> 0) & 0xFF);
        buf[29] = (byte) ((dischargeTypeCPDPower >> 8) & 0xFF);

        // Type-A ports use three state bytes followed by three little-endian power pairs, so both
        // arrays must be non-null and hold at least three entries or encoding throws.
        buf[30] = (byte) (dischargeTypeAState[0] & 0xFF);
        buf[31] = (byte) (dischargeTypeAState[1] & 0xFF);
        buf[32] = (byte) (dischargeTypeAState[2] & 0xFF);
        buf[33] = (byte) ((dischargeTypeAPower[0] >> 0) & 0xFF);
        buf[34] = (byte) ((dischargeTypeAPower[0] >> 8) & 0xFF);
        buf[35] = (byte) ((dischargeTypeAPower[1] >> 0) & 0xFF);
        buf[36] = (byte) ((dischargeTypeAPower[1] >> 8) & 0xFF);
        buf[37] = (byte) ((dischargeTypeAPower[2] >> 0) & 0xFF);
        buf[38] = (byte) ((dischargeTypeAPower[2] >> 8) & 0xFF);

        buf[39] = (byte) (dischargeWirelessState & 0xFF);
        buf[40] = (byte) ((dischargeWirelessPower >> 0) & 0xFF);
        buf[41] = (byte) ((dischargeWirelessPower >> 8) & 0xFF);

        // Five one-byte settings sit at offsets 42 to 46, ahead of the four-byte delays.
        buf[42] = (byte) (ledStateSetting & 0xFF);
        buf[43] = (byte) (chargeSocLimitSetting & 0xFF);
        buf[44] = (byte) (dischargeDC12VCurrentMaxSetting & 0xFF);
        buf[45] = (byte) (chargeSilentModeSetting & 0xFF);
        buf[46] = (byte) (fanSpeedSetting & 0xFF);

        // Only the low 32 bits of the long delay are sent, low byte first.
        buf[47] = (byte) ((deviceStandbyDelaySetting >> 0) & 0xFF);
        buf[48] = (byte) ((deviceStandbyDelaySetting >> 8) & 0xFF);
        buf[49] = (byte) ((deviceStandbyDelaySetting >> 16) & 0xFF);
        buf[50] = (byte) ((deviceStandbyDelaySetting >> 24) & 0xFF);

        buf[51] = (byte) ((lcdStandbyDelaySetting >> 0) & 0xFF);
        buf[52] = (byte) ((lcdStandbyDelaySetting >> 8) & 0xFF);
        buf[53] = (byte) ((lcdStandbyDelaySetting >> 16) & 0xFF);
        buf[54] = (byte) ((lcdStandbyDelaySetting >> 24) & 0xFF);

        buf[55] = (byte) ((acStandbyDelaySetting >> 0) & 0xFF);
        buf[56] = (byte) ((acStandbyDelaySetting >> 8) & 0xFF);
        buf[57] = (byte) ((acStandbyDelaySetting >> 16) & 0xFF);
        buf[58] = (byte) ((acStandbyDelaySetting >> 24) & 0xFF);

        // Count byte that valueOf uses to compute the payload length it expects.
        buf[59] = (byte) (extBatNumSetting & 0xFF);
        // Writes at most extBatNumSetting records and stops early when the array is null or
        // shorter, leaving the remaining six-byte slots zero; a null element inside the array
        // throws NullPointerException.
        for (int i = 0; extBatDataSetting != null && i < extBatNumSetting && i < extBatDataSetting.length; i++) {
            ExtBatData extBatData = extBatDataSetting[i];
            // Record layout: state of charge, discharge power (low byte first), charge power (low
            // byte first), temperature. Record i starts at 60 + 6*i, so the second record occupies
            // offsets 66 to 71.
            buf[60 + i * 6] = (byte) (extBatData.getExtBatSoC() & 0xFF);
            buf[61 + i * 6] = (byte) ((extBatData.getExtBatDischargePower() >> 0) & 0xFF);
            buf[62 + i * 6] = (byte) ((extBatData.getExtBatDischargePower() >> 8) & 0xFF);
            buf[63 + i * 6] = (byte) ((extBatData.getExtBatChargePower() >> 0) & 0xFF);
            buf[64 + i * 6] = (byte) ((extBatData.getExtBatChargePower() >> 8) & 0xFF);
            buf[65 + i * 6] = (byte) (extBatData.getExtBatTemp() & 0xFF);
        }


        // The finished payload goes to the inherited toFLPBytes, and its result is what this
        // method returns.
        return super.toFLPBytes(buf);
    }

    /**
     * Decodes a frame in the layout toBytes writes: getSubBytes yields the payload, then every
     * byte is read unsigned except the temperature.
     */
    public static RuntimeReport valueOf(byte[] buf) {
        byte[] data = getSubBytes(buf);
        // The count is read before any length check, so a payload shorter than 60 bytes throws
        // ArrayIndexOutOfBoundsException here rather than the length error below.
        int extBatNumSetting = data[59] & 0xFF;

        // The payload must match the count exactly; with count 1 it must be 66 bytes. Any other
        // length is logged as an uppercase hex string and rejected with a RuntimeException.
        if (data.length != 59 + 1 + extBatNumSetting * 6) {
            LogUtils.e("包长度错误 {}", HexUtil.encodeHexStr(data, false));
            throw new RuntimeException("包长度错误");
        }
        int[] dischargeTypeAState = new int[]{data[30] & 0xFF, data[31] & 0xFF, data[32] & 0xFF};
        // Each power is the high byte shifted left 8 plus the low byte; 0x2C at offset 33 and 0x01
        // at offset 34 give 300.
        int[] dischargeTypeAPower = new int[]{((data[34] & 0xFF) << 8) + ((data[33] & 0xFF)),
                ((data[36] & 0xFF) << 8) + ((data[35] & 0xFF)),
                ((data[38] & 0xFF) << 8) + ((data[37] & 0xFF))
        };
        // A count of 0 yields an empty array, not null, so a decoded report always has a non-null
        // extBatDataSetting.
        ExtBatData[] extBatDataSetting = new ExtBatData[extBatNumSetting];
        for (int i = 0; i < extBatNumSetting; i++) {
            ExtBatData extBatData = new ExtBatData();
            extBatData.setExtBatSoC(data[60 + i * 6] & 0xFF);
            extBatData.setExtBatDischargePower(((data[62 + i * 6] & 0xFF) << 8) + (data[61 + i * 6] & 0xFF));
            extBatData.setExtBatChargePower(((data[64 + i * 6] & 0xFF) << 8) + (data[63 + i * 6] & 0xFF));
            extBatData.setExtBatTemp(data[65 + i * 6] & 0xFF);
            extBatDataSetting[i] = extBatData;
        }
        // data[0] goes to cmd, which ignores it, so the command byte is not compared with 33. For
        // the two long delays the cast applies to the masked top byte before the shift, so the
        // shift runs in long arithmetic and values of 2^31 and above stay positive.
        // acStandbyDelaySetting is built in int arithmetic and comes out negative when byte 58 is
        // 0x80 or more.
        return new RuntimeReport()
                .cmd(data[0] & 0xFF)
                .systemState(data[1] & 0xFF)
                .temperature(data[2])
                .soc(data[3] & 0xFF)
                .chargeState(data[4] & 0xFF)
                .chargePower(((data[6] & 0xFF) << 8) + (data[5] & 0xFF))
                .chargeTime(((data[8] & 0xFF) << 8) + (data[7] & 0xFF))
                .dischargePower(((data[10] & 0xFF) << 8) + (data[9] & 0xFF))
                .dischargeTime(((data[12] & 0xFF) << 8) + (data[11] & 0xFF))
                .dischargeBoostPower(((data[14] & 0xFF) << 8) + (data[13] & 0xFF))
                .dischargeACState(data[15] & 0xFF)
                .dischargeACPower(((data[17] & 0xFF) << 8) + (data[16] & 0xFF))
                .dischargeDCState(data[18] & 0xFF)
                .dischargeDCPower(((data[20] & 0xFF) << 8) + (data[19] & 0xFF))
                .dischargeDC12VState(data[21] & 0xFF)
                .dischargeDC12VPower(((data[23] & 0xFF) << 8) + (data[22] & 0xFF))
                .dischargeTypeCState(data[24] & 0xFF)
                .dischargeTypeCPower(((data[26] & 0xFF) << 8) + (data[25] & 0xFF))
                .dischargeTypeCPDState(data[27] & 0xFF)
                .dischargeTypeCPDPower(((data[29] & 0xFF) << 8) + (data[28] & 0xFF))
                .dischargeTypeAState(dischargeTypeAState)
                .dischargeTypeAPower(dischargeTypeAPower)
                .dischargeWirelessState(data[39] & 0xFF)
                .dischargeWirelessPower(((data[41] & 0xFF) << 8) + (data[40] & 0xFF))
                .ledStateSetting(data[42] & 0xFF)
                .chargeSocLimitSetting(data[43] & 0xFF)
                .dischargeDC12VCurrentMaxSetting(data[44] & 0xFF)
                .chargeSilentModeSetting(data[45] & 0xFF)
                .fanSpeedSetting(data[46] & 0xFF)
                .deviceStandbyDelaySetting(((long) (data[50] & 0xFF) << 24) + ((data[49] & 0xFF) << 16) + ((data[48] & 0xFF) << 8) + (data[47] & 0xFF))
                .lcdStandbyDelaySetting(((long) (data[54] & 0xFF) << 24) + ((data[53] & 0xFF) << 16) + ((data[52] & 0xFF) << 8) + (data[51] & 0xFF))
                .acStandbyDelaySetting(((data[58] & 0xFF) << 24) + ((data[57] & 0xFF) << 16) + ((data[56] & 0xFF) << 8) + (data[55] & 0xFF))
                .extBatNumSetting(data[59] & 0xFF)
                .extBatDataSetting(extBatDataSetting);

    }
    /**
     * Builds a new RuntimeReport by copying bean properties with Hutool's BeanUtil.toBean rather
     * than through Object.clone.
     */
    @Override
    public RuntimeReport clone() {
        return BeanUtil.toBean(this, RuntimeReport.class);
    }

    public int getCmd() {
        return cmd;
    }

    /**
     * 命令字固定，传入值不使用
     */
    public RuntimeReport cmd(int cmd) {
        // Returns this without touching the static field, so valueOf can keep one uniform setter
        // chain.
        return this;
    }

    /**
     * The fluent setters from here on each store one value and return this, with no range checks;
     * out-of-range values are cut to their byte width only when toBytes encodes them.
     */
    public RuntimeReport systemState(int systemState) {
        this.systemState = systemState;
        return this;
    }

    public RuntimeReport temperature(int temperature) {
        this.temperature = temperature;
        return this;
    }

    public RuntimeReport soc(int soc) {
        this.soc = soc;
        return this;
    }

    public RuntimeReport chargeState(int chargeState) {
        this.chargeState = chargeState;
        return this;
    }

    public RuntimeReport chargePower(int chargePower) {
        this.chargePower = chargePower;
        return this;
    }

    public RuntimeReport chargeTime(int chargeTime) {
        this.chargeTime = chargeTime;
        return this;
    }

    public RuntimeReport dischargePower(int dischargePower) {
        this.dischargePower = dischargePower;
        return this;
    }

    public RuntimeReport dischargeTime(int dischargeTime) {
        this.dischargeTime = dischargeTime;
        return this;
    }

    public RuntimeReport dischargeBoostPower(int dischargeBoostPower) {
        this.dischargeBoostPower = dischargeBoostPower;
        return this;
    }

    public RuntimeReport dischargeACState(int dischargeACState) {
        this.dischargeACState = dischargeACState;
        return this;
    }

    public RuntimeReport dischargeACPower(int dischargeACPower) {
        this.dischargeACPower = dischargeACPower;
        return this;
    }

    public RuntimeReport dischargeDCState(int dischargeDCState) {
        this.dischargeDCState = dischargeDCState;
        return this;
    }

    public RuntimeReport dischargeDCPower(int dischargeDCPower) {
        this.dischargeDCPower = dischargeDCPower;
        return this;
    }

    public RuntimeReport dischargeDC12VState(int dischargeDC12VState) {
        this.dischargeDC12VState = dischargeDC12VState;
        return this;
    }

    public RuntimeReport dischargeDC12VPower(int dischargeDC12VPower) {
        this.dischargeDC12VPower = dischargeDC12VPower;
        return this;
    }

    public RuntimeReport dischargeTypeCState(int dischargeTypeCState) {
        this.dischargeTypeCState = dischargeTypeCState;
        return this;
    }

    public RuntimeReport dischargeTypeCPower(int dischargeTypeCPower) {
        this.dischargeTypeCPower = dischargeTypeCPower;
        return this;
    }

    public RuntimeReport dischargeTypeCPDState(int dischargeTypeCPDState) {
        this.dischargeTypeCPDState = dischargeTypeCPDState;
        return this;
    }

    public RuntimeReport dischargeTypeCPDPower(int dischargeTypeCPDPower) {
        this.dischargeTypeCPDPower = dischargeTypeCPDPower;
        return this;
    }

    /**
     * Stores the caller's array itself. toBytes reads indices 0 to 2, so a shorter or null array
     * makes encoding fail.
     */
    public RuntimeReport dischargeTypeAState(int[] dischargeTypeAState) {
        this.dischargeTypeAState = dischargeTypeAState;
        return this;
    }

    /**
     * Same rule as the state array: toBytes reads three power entries from it.
     */
    public RuntimeReport dischargeTypeAPower(int[] dischargeTypeAPower) {
        this.dischargeTypeAPower = dischargeTypeAPower;
        return this;
    }

    public RuntimeReport dischargeWirelessState(int dischargeWirelessState) {
        this.dischargeWirelessState = dischargeWirelessState;
        return this;
    }

    public RuntimeReport dischargeWirelessPower(int dischargeWirelessPower) {
        this.dischargeWirelessPower = dischargeWirelessPower;
        return this;
    }

    public RuntimeReport ledStateSetting(int ledStateSetting) {
        this.ledStateSetting = ledStateSetting;
        return this;
    }

    public RuntimeReport chargeSocLimitSetting(int chargeSocLimitSetting) {
        this.chargeSocLimitSetting = chargeSocLimitSetting;
        return this;
    }

    public RuntimeReport dischargeDC12VCurrentMaxSetting(int dischargeDC12VCurrentMaxSetting) {
        this.dischargeDC12VCurrentMaxSetting = dischargeDC12VCurrentMaxSetting;
        return this;
    }

    public RuntimeReport chargeSilentModeSetting(int chargeSilentModeSetting) {
        this.chargeSilentModeSetting = chargeSilentModeSetting;
        return this;
    }

    public RuntimeReport fanSpeedSetting(int fanSpeedSetting) {
        this.fanSpeedSetting = fanSpeedSetting;
        return this;
    }

    /**
     * Accepts the full long range, but toBytes transmits only the low 32 bits.
     */
    public RuntimeReport deviceStandbyDelaySetting(long deviceStandbyDelaySetting) {
        this.deviceStandbyDelaySetting = deviceStandbyDelaySetting;
        return this;
    }

    public RuntimeReport lcdStandbyDelaySetting(long lcdStandbyDelaySetting) {
        this.lcdStandbyDelaySetting = lcdStandbyDelaySetting;
        return this;
    }

    /**
     * Kept as an int; toBytes sends all four of its bytes, low byte first.
     */
    public RuntimeReport acStandbyDelaySetting(int acStandbyDelaySetting) {
        this.acStandbyDelaySetting = acStandbyDelaySetting;
        return this;
    }

    /**
     * Sets the count that sizes the buffer and bounds the record loop in toBytes. It does not
     * depend on the length of the array given to extBatDataSetting.
     */
    public RuntimeReport extBatNumSetting(int extBatNumSetting) {
        this.extBatNumSetting = extBatNumSetting;
        return this;
    }

    /**
     * Stores the array itself; entries past extBatNumSetting are not encoded.
     */
    public RuntimeReport extBatDataSetting(ExtBatData[] extBatDataSetting) {
        this.extBatDataSetting = extBatDataSetting;
        return this;
    }
}

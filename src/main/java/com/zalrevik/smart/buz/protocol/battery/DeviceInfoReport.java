package com.zalrevik.smart.buz.protocol.battery;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.HexUtil;

import com.apkfuns.logutils.LogUtils;
import com.zalrevik.smart.buz.protocol.FLPHeader;

import lombok.Getter;
import lombok.NoArgsConstructor;

/**
 * 设备信息上报
 */
@NoArgsConstructor
public class DeviceInfoReport extends FLPHeader {

    // 包长度
    public static final int LENGTH = 35;

    // 指令ID
    public static int cmd = 0x20;

    // 参数1：设备类型
    @Getter
    private int deviceType;
    // 参数2：固件版本号
    @Getter
    private int version;
    // 参数3：硬件版本号
    @Getter
    private int hardVersion;
    // 参数4：设备序列号
    @Getter
    private String sn;
    // 参数5：电池总容量
    @Getter
    private int capacity;
    // 参数6：电池组电压
    @Getter
    private int batteryVoltage;
    // 参数7：剩余容量
    @Getter
    private int batteryCapacity;
    // 参数8：输出总电流
    @Getter
    private int dischargePower;
    // 参数9：AC 输出电流
    @Getter
    private int dischargeACPower;
    // 参数10：DC输出电流
    @Getter
    private int dischargeDCPower;
    // 参数11：无线快充电流
    @Getter
    private int dischargeWirelessPower;
    // 参数12：DC输入电流
    @Getter
    private int chargeDCPower;
    // 参数13：AP输入电流
    @Getter
    private int chargeAndersonPower;
    // 参数14：扩展包数量
    @Getter
    private int maxExtBatNum;

    @Getter
    private String iaAddr;

    public DeviceInfoReport ia(String iaAddr) {
        this.iaAddr = iaAddr;
        return this;
    }

    // 打包
    @Override
    public byte[] toBytes() {
        byte[] data = new byte[35];
        data[0] = (byte) (cmd & 0xFF);
        data[1] = (byte)((deviceType >> 0x00) & 0xFF);
        data[2] = (byte)((deviceType >> 0x08) & 0xFF);
        data[3] = (byte) (version & 0xFF);
        data[4] = (byte) (hardVersion & 0xFF);

        byte[] snBytes = sn.getBytes();
        System.arraycopy(snBytes, 0, data, 5, snBytes.length > 12 ? 12 : snBytes.length);

        data[17] = (byte)((capacity >> 0x00) & 0xFF);
        data[18] = (byte)((capacity >> 0x08) & 0xFF);

        data[19] = (byte)(batteryVoltage & 0xFF);

        data[20] = (byte)((batteryCapacity >> 0x00) & 0xFF);
        data[21] = (byte)((batteryCapacity >> 0x08) & 0xFF);

        data[22] = (byte)((dischargePower >> 0x00) & 0xFF);
        data[23] = (byte)((dischargePower >> 0x08) & 0xFF);

        data[24] = (byte)((dischargeACPower >> 0x00) & 0xFF);
        data[25] = (byte)((dischargeACPower >> 0x08) & 0xFF);

        data[26] = (byte)((dischargeDCPower >> 0x00) & 0xFF);
        data[27] = (byte)((dischargeDCPower >> 0x08) & 0xFF);

        data[28] = (byte)((dischargeWirelessPower >> 0x00) & 0xFF);
        data[29] = (byte)((dischargeWirelessPower >> 0x08) & 0xFF);

        data[30] = (byte)((chargeDCPower >> 0x00) & 0xFF);
        data[31] = (byte)((chargeDCPower >> 0x08) & 0xFF);

        data[32] = (byte)((chargeAndersonPower >> 0x00) & 0xFF);
        data[33] = (byte)((chargeAndersonPower >> 0x08) & 0xFF);

        data[34] = (byte)(maxExtBatNum & 0xFF);
        return super.toFLPBytes(data);
    }

    public static DeviceInfoReport valueOf(byte[] bytes) {
        bytes = getSubBytes(bytes);
        if (bytes.length != LENGTH) {
            LogUtils.e("包长度错误 {}  " + cmd, HexUtil.encodeHexStr(bytes, false));
            throw new RuntimeException("包长度错误");
        }
        byte[] snBytes = new byte[12];
        System.arraycopy(bytes, 5, snBytes, 0, 12);
        String sn = new String(snBytes).replace("\u0000", "");

        return new DeviceInfoReport()
            .cmd(bytes[0] & 0xFF)
            .deviceType(((bytes[2] & 0xFF) << 8) + (bytes[1] & 0xFF))
            .version(bytes[3] & 0xFF)
            .hardVersion(bytes[4] & 0xFF)
            .sn(sn)
            .capacity(((bytes[18] & 0xFF) << 8) + (bytes[17] & 0xFF))
            .batteryVoltage(bytes[19] & 0xFF)
            .batteryCapacity(((bytes[21] & 0xFF) << 8) + (bytes[20] & 0xFF))
            .dischargePower(((bytes[23] & 0xFF) << 8) + (bytes[22] & 0xFF))
            .dischargeACPower(((bytes[25] & 0xFF) << 8) + (bytes[24] & 0xFF))
            .dischargeDCPower(((bytes[27] & 0xFF) << 8) + (bytes[26] & 0xFF))
            .dischargeWirelessPower(((bytes[29] & 0xFF) << 8) + (bytes[28] & 0xFF))
            .chargeDCPower(((bytes[31] & 0xFF) << 8) + (bytes[30] & 0xFF))
            .chargeAndersonPower(((bytes[33] & 0xFF) << 8) + (bytes[32] & 0xFF))
            .maxExtBatNum(bytes[34] & 0xFF);
    }

    public int getCmd() {
        return cmd;
    }

    public DeviceInfoReport deviceType(int deviceType) {
        this.deviceType = deviceType;
        return this;
    }
    public DeviceInfoReport version(int version) {
        this.version = version;
        return this;
    }
    public DeviceInfoReport hardVersion(int hardVersion) {
        this.hardVersion = hardVersion;
        return this;
    }
    public DeviceInfoReport sn(String sn) {
        this.sn = sn;
        return this;
    }
    public DeviceInfoReport capacity(int capacity) {
        this.capacity = capacity;
        return this;
    }
    public DeviceInfoReport batteryVoltage(int batteryVoltage) {
        this.batteryVoltage = batteryVoltage;
        return this;
    }
    public DeviceInfoReport batteryCapacity(int batteryCapacity) {
        this.batteryCapacity = batteryCapacity;
        return this;
    }
    public DeviceInfoReport dischargePower(int dischargePower) {
        this.dischargePower = dischargePower;
        return this;
    }
    public DeviceInfoReport dischargeACPower(int dischargeACPower) {
        this.dischargeACPower = dischargeACPower;
        return this;
    }
    public DeviceInfoReport dischargeDCPower(int dischargeDCPower) {
        this.dischargeDCPower = dischargeDCPower;
        return this;
    }
    public DeviceInfoReport dischargeWirelessPower(int dischargeWirelessPower) {
        this.dischargeWirelessPower = dischargeWirelessPower;
        return this;
    }
    public DeviceInfoReport chargeDCPower(int chargeDCPower) {
        this.chargeDCPower = chargeDCPower;
        return this;
    }
    public DeviceInfoReport chargeAndersonPower(int chargeAndersonPower) {
        this.chargeAndersonPower = chargeAndersonPower;
        return this;
    }
    public DeviceInfoReport maxExtBatNum(int maxExtBatNum) {
        this.maxExtBatNum = maxExtBatNum;
        return this;
    }
    public DeviceInfoReport cmd(int cmd) {
        return this;
    }

    @Override
    public DeviceInfoReport clone() {
        return BeanUtil.toBean(this, DeviceInfoReport.class);
    }

}

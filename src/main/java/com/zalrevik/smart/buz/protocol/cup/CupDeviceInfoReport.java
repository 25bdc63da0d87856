/*
 * Encodes and decodes the 19-byte status payload: command 0x30, then thirteen device values. Eight
 * of these are one byte wide and five are two bytes wide with the low byte first. toBytes and
 * valueOf share one fixed layout, so a field moved in one must be moved in the other. The fluent
 * setters all return this, which lets valueOf and clone fill every field in one chain.
 */
package com.zalrevik.smart.buz.protocol.cup;

import cn.hutool.core.bean.BeanUtil;

import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 杯子，发送数据到APP
 **/
public class CupDeviceInfoReport extends FLPHeader {
    public static final int LENGTH = 19;

    private int deviceType;
    private int version;
    private int systemState;
    private int setTemperature;
    private int mode;
    private int currentTemperature;
    private int powerLevel;
    private int waterVolume;
    private int dtsValue;
    private int batteryPower;
    private int motionlessTime;
    private int drinkTarget;
    private int recommendEnable;

    @Override
    public byte[] toBytes() {
        // One-byte fields hold 0–255 and two-byte fields 0–65535; larger values are cut to their
        // low bits here.
        byte[] bytes = new byte[LENGTH];
        bytes[0] = (byte) (cmd & 0xff);
        // Bytes 1–2 hold deviceType with the low byte first; the same order applies to waterVolume
        // (9–10), dtsValue (11–12), motionlessTime (14–15) and drinkTarget (16–17).
        bytes[2] = (byte) ((deviceType >> 8) & 0xff);
        bytes[1] = (byte) ((deviceType >> 0) & 0xff);
        // Bytes 3 to 8 are one-byte fields in order: version, systemState, setTemperature, mode,
        // currentTemperature, powerLevel.
        bytes[3] = (byte) (version & 0xff);
        bytes[4] = (byte) (systemState & 0xff);
        bytes[5] = (byte) (setTemperature & 0xff);
        bytes[6] = (byte) (mode & 0xff);
        bytes[7] = (byte) (currentTemperature & 0xff);
        bytes[8] = (byte) (powerLevel & 0xff);
        // A waterVolume of 500 (0x01F4) becomes 0xF4 in bytes[9] and 0x01 in bytes[10].
        bytes[10] = (byte) ((waterVolume >> 8) & 0xff);
        bytes[9] = (byte) ((waterVolume >> 0) & 0xff);
        bytes[12] = (byte) ((dtsValue >> 8) & 0xff);
        bytes[11] = (byte) ((dtsValue >> 0) & 0xff);
        bytes[13] = (byte) (batteryPower & 0xff);
        bytes[15] = (byte) ((motionlessTime >> 8) & 0xff);
        bytes[14] = (byte) ((motionlessTime >> 0) & 0xff);
        bytes[17] = (byte) ((drinkTarget >> 8) & 0xff);
        bytes[16] = (byte) ((drinkTarget >> 0) & 0xff);
        bytes[18] = (byte) (recommendEnable & 0xff);

        return super.toFLPBytes(bytes);
    }


    public int getCmd() {
        return cmd;
    }

    /**
     * Returns the object unchanged; the command byte always comes from the static cmd.
     */
    public CupDeviceInfoReport cmd(int cmd) {
        return this;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public CupDeviceInfoReport deviceType(int deviceType) {
        this.deviceType = deviceType;
        return this;
    }

    public int getVersion() {
        return version;
    }

    public CupDeviceInfoReport version(int version) {
        this.version = version;
        return this;
    }

    public int getSystemState() {
        return systemState;
    }

    public CupDeviceInfoReport systemState(int systemState) {
        this.systemState = systemState;
        return this;
    }

    public int getSetTemperature() {
        return setTemperature;
    }

    /**
     * Sets the setTemperature field and returns this like the other fluent setters; it is not a
     * JavaBean setter for a temperature property.
     */
    public CupDeviceInfoReport setTemperature(int setTemperature) {
        this.setTemperature = setTemperature;
        return this;
    }

    public int getMode() {
        return mode;
    }

    public CupDeviceInfoReport mode(int mode) {
        this.mode = mode;
        return this;
    }

    public int getCurrentTemperature() {
        return currentTemperature;
    }

    public CupDeviceInfoReport currentTemperature(int currentTemperature) {
        this.currentTemperature = currentTemperature;
        return this;
    }

    public int getPowerLevel() {
        return powerLevel;
    }

    public CupDeviceInfoReport powerLevel(int powerLevel) {
        this.powerLevel = powerLevel;
        return this;
    }

    public int getWaterVolume() {
        return waterVolume;
    }

    public CupDeviceInfoReport waterVolume(int waterVolume) {
        this.waterVolume = waterVolume;
        return this;
    }

    public int getDtsValue() {
        return dtsValue;
    }

    public CupDeviceInfoReport dtsValue(int dtsValue) {
        this.dtsValue = dtsValue;
        return this;
    }

    public int getBatteryPower() {
        return batteryPower;
    }

    public CupDeviceInfoReport batteryPower(int batteryPower) {
        this.batteryPower = batteryPower;
        return this;
    }

    public int getMotionlessTime() {
        return motionlessTime;
    }

    public CupDeviceInfoReport motionlessTime(int motionlessTime) {
        this.motionlessTime = motionlessTime;
        return this;
    }

    public int getDrinkTarget() {
        return drinkTarget;
    }

    public CupDeviceInfoReport drinkTarget(int drinkTarget) {
        this.drinkTarget = drinkTarget;
        return this;
    }

    public int getRecommendEnable() {
        return recommendEnable;
    }

    public CupDeviceInfoReport recommendEnable(int recommendEnable) {
        this.recommendEnable = recommendEnable;
        return this;
    }

    public static CupDeviceInfoReport valueOf(byte[] src) {
        CupDeviceInfoReport temp = new CupDeviceInfoReport();
        byte[] bytes = FLPHeader.getSubBytes(src);
        // Only the size is checked; bytes[0] is passed to cmd(int), which does not compare it with
        // 0x30.
        if (bytes.length != LENGTH) {
            throw new RuntimeException("包长度错误");
        }
        // Each two-byte field is rebuilt as (high << 8) + low, so bytes[9] = 0xF4 and bytes[10] =
        // 0x01 give a waterVolume of 500. Masking with 0xFF keeps every decoded value
        // non-negative.
        temp.cmd((bytes[0] & 0xFF) << 0).deviceType(((bytes[2] & 0xFF) << 8) + ((bytes[1] & 0xFF) << 0)).version((bytes[3] & 0xFF) << 0).systemState((bytes[4] & 0xFF) << 0).setTemperature((bytes[5] & 0xFF) << 0).mode((bytes[6] & 0xFF) << 0).currentTemperature((bytes[7] & 0xFF) << 0).powerLevel((bytes[8] & 0xFF) << 0).waterVolume(((bytes[10] & 0xFF) << 8) + ((bytes[9] & 0xFF) << 0)).dtsValue(((bytes[12] & 0xFF) << 8) + ((bytes[11] & 0xFF) << 0)).batteryPower((bytes[13] & 0xFF) << 0).motionlessTime(((bytes[15] & 0xFF) << 8) + ((bytes[14] & 0xFF) << 0)).drinkTarget(((bytes[17] & 0xFF) << 8) + ((bytes[16] & 0xFF) << 0)).recommendEnable((bytes[18] & 0xFF) << 0);

        return temp;
    }

    public static final int cmd = 0x30;

    @Override
    public CupDeviceInfoReport clone() {
        // After toBean, every field is copied again through the fluent setters, so the clone
        // carries each payload value whatever toBean transfers.
        CupDeviceInfoReport temp = BeanUtil.toBean(this, CupDeviceInfoReport.class);
        temp.deviceType(deviceType)
                .version(version)
                .systemState(systemState)
                .setTemperature(setTemperature)
                .mode(mode)
                .currentTemperature(currentTemperature)
                .powerLevel(powerLevel)
                .waterVolume(waterVolume)
                .dtsValue(dtsValue)
                .batteryPower(batteryPower)
                .motionlessTime(motionlessTime)
                .drinkTarget(drinkTarget)
                .recommendEnable(recommendEnable);
        return temp;
    }

    public static final int getLENGTH() {
        return LENGTH;
    }
}

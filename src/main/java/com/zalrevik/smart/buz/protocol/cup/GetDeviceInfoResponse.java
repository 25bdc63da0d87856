/*
 * Models the device-information reply, a 19-byte payload. It starts with command 170, followed by
 * thirteen status values of one or two bytes each, in the widths given by the field comments.
 * toBytes packs the fields in that order and passes them to the inherited toFLPBytes. valueOf
 * checks that the payload from getSubBytes is exactly LENGTH bytes and unpacks the same positions.
 * Any change to the layout must therefore be made in toBytes, in valueOf and in LENGTH together.
 */
package com.zalrevik.smart.buz.protocol.cup;

import cn.hutool.core.bean.BeanUtil;

import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 智能杯上报当前信息
 */
public class GetDeviceInfoResponse extends FLPHeader {
    public final static int cmd = 170;    // 0xAA

    private int deviceType;        //设备类型主板  2字节
    private int version;           //协议版本号    1字节
    private int systemState;       //系统状态      1字节
    private int setTemperature;    //设置温度      1字节
    private int mode;              //提醒模式      1字节
    private int currentTemperature;//当前温度      1字节
    private int powerLevel;        //电量          1字节
    private int waterVolume;       //当前水量      2字节
    private int dtsValue;          //当前DTS计算值 2字节
    private int batteryPower;      //电池电量      1字节
    private int motionlessTime;    //静止时间      2字节
    private int drinkTarget;       //饮水计算目标值 2字节
    private int recommendEnable;   //目标建议值是否计算开启（1：开启，0：关闭）1字节

    @Override
    public byte[] toBytes() {
        // Index 0 holds the command and indices 1 to 18 hold the fields; every two-byte field is
        // stored low byte first.
        byte[] tmp = new byte[19];
        tmp[0] = (byte) cmd;
        // Two-byte fields are little-endian, so a deviceType of 0x0102 puts 0x02 at index 1 and
        // 0x01 at index 2. Two-byte values above 65535 lose their upper bits, and one-byte fields
        // keep only their low eight bits.
        tmp[2] = (byte) ((deviceType >> 8) & 0xFF);
        tmp[1] = (byte) ((deviceType >> 0) & 0xFF);
        tmp[3] = (byte) (version & 0xFF);
        tmp[4] = (byte) (systemState & 0xFF);
        tmp[5] = (byte) (setTemperature & 0xFF);
        tmp[6] = (byte) (mode & 0xFF);
        tmp[7] = (byte) (currentTemperature & 0xFF);
        tmp[8] = (byte) (powerLevel & 0xFF);
        // A waterVolume of 300 (0x012C) puts 0x2C at index 9 and 0x01 at index 10.
        tmp[10] = (byte) ((waterVolume >> 8) & 0xFF);
        tmp[9] = (byte) ((waterVolume >> 0) & 0xFF);
        // dtsValue fills indices 11 and 12, low byte first.
        tmp[12] = (byte) ((dtsValue >> 8) & 0xFF);
        tmp[11] = (byte) ((dtsValue >> 0) & 0xFF);
        tmp[13] = (byte) (batteryPower & 0xFF);
        // After the one-byte battery value at index 13, motionlessTime fills indices 14 and 15.
        tmp[15] = (byte) ((motionlessTime >> 8) & 0xFF);
        tmp[14] = (byte) ((motionlessTime >> 0) & 0xFF);
        // drinkTarget fills indices 16 and 17, which leaves index 18 for the recommendation flag.
        tmp[17] = (byte) ((drinkTarget >> 8) & 0xFF);
        tmp[16] = (byte) ((drinkTarget >> 0) & 0xFF);
        tmp[18] = (byte) (recommendEnable & 0xFF);

        return super.toFLPBytes(tmp);
    }

    public int getDeviceType() { return deviceType; }

    public GetDeviceInfoResponse deviceType(int deviceType) {
        this.deviceType = deviceType;
        return this;
    }

    public int getVersion() { return version; }

    public GetDeviceInfoResponse version(int version) {
        this.version = version;
        return this;
    }

    public int getSystemState() { return systemState; }

    public GetDeviceInfoResponse systemState(int systemState) {
        this.systemState = systemState;
        return this;
    }

    public int getSetTemperature() { return setTemperature; }

    public GetDeviceInfoResponse setTemperature(int setTemperature) {
        this.setTemperature = setTemperature;
        return this;
    }

    public int getMode() { return mode; }

    public GetDeviceInfoResponse mode(int mode) {
        this.mode = mode;
        return this;
    }

    public int getCurrentTemperature() { return currentTemperature; }

    public GetDeviceInfoResponse currentTemperature(int currentTemperature) {
        this.currentTemperature = currentTemperature;
        return this;
    }

    public int getPowerLevel() { return powerLevel; }

    public GetDeviceInfoResponse powerLevel(int powerLevel) {
        this.powerLevel = powerLevel;
        return this;
    }

    public int getWaterVolume() { return waterVolume; }

    public GetDeviceInfoResponse waterVolume(int waterVolume) {
        this.waterVolume = waterVolume;
        return this;
    }

    public int getDtsValue() { return dtsValue; }

    public GetDeviceInfoResponse dtsValue(int dtsValue) {
        this.dtsValue = dtsValue;
        return this;
    }

    public int getBatteryPower() { return batteryPower; }

    public GetDeviceInfoResponse batteryPower(int batteryPower) {
        this.batteryPower = batteryPower;
        return this;
    }

    public int getMotionlessTime() { return motionlessTime; }

    public GetDeviceInfoResponse motionlessTime(int motionlessTime) {
        this.motionlessTime = motionlessTime;
        return this;
    }

    public int getDrinkTarget() { return drinkTarget; }

    public GetDeviceInfoResponse drinkTarget(int drinkTarget) {
        this.drinkTarget = drinkTarget;
        return this;
    }

    public int getRecommendEnable() { return recommendEnable; }

    public GetDeviceInfoResponse recommendEnable(int recommendEnable) {
        this.recommendEnable = recommendEnable;
        return this;
    }

    public static GetDeviceInfoResponse valueOf(byte[] dataBytes) {
        byte[] data = getSubBytes(dataBytes);
        if (data.length != LENGTH)
            throw new RuntimeException("包长度错误");

        // Each byte is masked with 0xFF so it reads unsigned, and each two-byte field is rebuilt
        // as (high << 8) + low. For example, 0x2C at index 9 and 0x01 at index 10 give a
        // waterVolume of 300, so decoded two-byte values lie between 0 and 65535.
        return new GetDeviceInfoResponse().cmd(data[0] & 0xff)
                .deviceType(((data[2] & 0xFF) << 8) + ((data[1] & 0xFF) << 0))
                .version(data[3] & 0xff)
                .systemState(data[4] & 0xff)
                .setTemperature(data[5] & 0xff)
                .mode(data[6] & 0xff)
                .currentTemperature(data[7] & 0xff)
                .powerLevel(data[8] & 0xff)
                .waterVolume(((data[10] & 0xFF) << 8) + ((data[9] & 0xFF) << 0))
                .dtsValue(((data[12] & 0xFF) << 8) + ((data[11] & 0xFF) << 0))
                .batteryPower(data[13] & 0xff)
                .motionlessTime(((data[15] & 0xFF) << 8) + ((data[14] & 0xFF) << 0))
                .drinkTarget(((data[17] & 0xFF) << 8) + ((data[16] & 0xFF) << 0))
                .recommendEnable(data[18] & 0xff);
    }


    @Override
    public GetDeviceInfoResponse clone() {
        // The clone is exactly the result of the bean copy into a new instance; no field is set
        // again afterwards.
        return BeanUtil.toBean(this, GetDeviceInfoResponse.class);
    }

    /**
     * @return the lENGTH
     */
    public static final int getLENGTH() {
        return LENGTH;
    }

    // cmd is a constant; the value read from the packet is ignored
    public GetDeviceInfoResponse cmd(int cmd) {
        return this;
    }

    /**
     * @return the cmd
     */
    public int getCmd() {
        return cmd;
    }

    /**
     * One command byte plus 18 bytes of fields; valueOf throws a RuntimeException for any other
     * payload length.
     */
    public final static int LENGTH = 19;
}

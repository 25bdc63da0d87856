/*
 * Models the battery-level reply: command byte 168 followed by one battery byte. toBytes builds
 * that two-byte payload for the inherited toFLPBytes. valueOf requires exactly LENGTH bytes from
 * getSubBytes and throws a RuntimeException otherwise; it reads the battery byte unsigned, as 0 to
 * 255.
 */
package com.zalrevik.smart.buz.protocol.cup;

import cn.hutool.core.bean.BeanUtil;

import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 智能杯上报电池电量
 */
public class GetBatteryPowerResponse extends FLPHeader {
    public final static int cmd = 168;    // 0xA8

    private int batteryPower;

    @Override
    public byte[] toBytes() {
        // batteryPower keeps only its low eight bits, so a value of 260 is sent as 4.
        byte[] tmp = new byte[] {(byte) cmd, (byte) (batteryPower & 0xFF)};

        return super.toFLPBytes(tmp);
    }

    public int getBatteryPower() { return batteryPower; }

    // cmd is a constant; the value read from the packet is ignored
    public GetBatteryPowerResponse cmd(int cmd) {
        return this;
    }

    public GetBatteryPowerResponse batteryPower(int alarm) {
        this.batteryPower = alarm;
        return this;
    }


    public static GetBatteryPowerResponse valueOf(byte[] dataBytes) {
        byte[] data = getSubBytes(dataBytes);
        if (data.length != LENGTH)
            throw new RuntimeException("包长度错误");
        return new GetBatteryPowerResponse().cmd(data[0] & 0xff)
                .batteryPower(data[1] & 0xff);
    }

    @Override
    public GetBatteryPowerResponse clone() {
        // The clone is exactly what the bean copy into a new instance produces; no field is set
        // again afterwards.
        return BeanUtil.toBean(this, GetBatteryPowerResponse.class);
    }

    /**
     * @return the lENGTH
     */
    public static final int getLENGTH() {
        return LENGTH;
    }

    /**
     * @return the cmd
     */
    public int getCmd() {
        return cmd;
    }

    public static final int LENGTH = 2;
}

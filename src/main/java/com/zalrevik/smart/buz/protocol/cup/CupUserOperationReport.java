/*
 * Models the user-operation report, a ten-byte payload. It holds command 52, a timestamp (two-byte
 * year, then month, day, hour, minute and second), the set temperature and the mode. toBytes packs
 * the fields and passes them to the inherited toFLPBytes. valueOf checks that the payload from
 * getSubBytes is exactly LENGTH bytes and unpacks it with the chained setters, so the two methods
 * must keep the same byte positions.
 */
package com.zalrevik.smart.buz.protocol.cup;

import cn.hutool.core.bean.BeanUtil;

import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 智能杯上报用户操作信息
 */
public class CupUserOperationReport extends FLPHeader {
    public final static int cmd = 52;

    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int second;
    private int setTemperature;
    private int mode;

    @Override
    public byte[] toBytes() {
        byte[] tmp = new byte[10];
        tmp[0] = (byte) cmd;
        // The year is stored little-endian, with the low byte at index 1 and the high byte at
        // index 2. For example, 2024 (0x07E8) gives tmp[1] = 0xE8 and tmp[2] = 0x07; values above
        // 65535 lose their upper bits.
        tmp[2] = (byte) ((year >> 8) & 0xFF);
        tmp[1] = (byte) ((year >> 0) & 0xFF);
        // Each remaining field keeps only its low eight bits, so values outside 0 to 255 wrap.
        tmp[3] = (byte) (month & 0xFF);
        tmp[4] = (byte) (day & 0xFF);
        tmp[5] = (byte) (hour & 0xFF);
        tmp[6] = (byte) (minute & 0xFF);
        tmp[7] = (byte) (second & 0xFF);
        tmp[8] = (byte) (setTemperature & 0xFF);
        tmp[9] = (byte) (mode & 0xFF);

        return super.toFLPBytes(tmp);
    }

    public int getYear() { return year; }

    public CupUserOperationReport year(int year) {
        this.year = year;
        return this;
    }

    public int getMonth() { return month; }

    public CupUserOperationReport month(int month) {
        this.month = month;
        return this;
    }

    public int getDay() { return day; }

    public CupUserOperationReport day(int day) {
        this.day = day;
        return this;
    }

    public int getHour() { return hour; }

    public CupUserOperationReport hour(int hour) {
        this.hour = hour;
        return this;
    }

    public int getMinute() { return minute; }

    public CupUserOperationReport minute(int minute) {
        this.minute = minute;
        return this;
    }

    public int getSecond() { return second; }

    public CupUserOperationReport second(int second) {
        this.second = second;
        return this;
    }

    public int getSetTemperature() { return setTemperature; }

    public CupUserOperationReport setTemperature(int setTemperature) {
        this.setTemperature = setTemperature;
        return this;
    }

    public int getMode() { return mode; }

    public CupUserOperationReport mode(int mode) {
        this.mode = mode;
        return this;
    }

    public static CupUserOperationReport valueOf(byte[] dataBytes) {
        byte[] data = FLPHeader.getSubBytes(dataBytes);
        if (data.length != LENGTH)
            throw new RuntimeException("包长度错误");

        // Each byte is masked with 0xFF so it reads unsigned, and the year is rebuilt as (high <<
        // 8) + low: 0x07 and 0xE8 give 2024.
        return new CupUserOperationReport().cmd(data[0] & 0xff)
                .year(((data[2] & 0xFF) << 8) + ((data[1] & 0xFF) << 0))
                .month(data[3] & 0xff)
                .day(data[4] & 0xff)
                .hour(data[5] & 0xff)
                .minute(data[6] & 0xff)
                .second(data[7] & 0xff)
                .setTemperature(data[8] & 0xff)
                .mode(data[9] & 0xff);
    }

    @Override
    public CupUserOperationReport clone() {
        // All eight fields are set again after the bean copy, so the clone carries them whatever
        // the copy transfers.
        return BeanUtil.toBean(this, CupUserOperationReport.class)
                .year(year).month(month).day(day).hour(hour).minute(minute).second(second)
                .setTemperature(setTemperature).mode(mode);
    }

    /**
     * @return the lENGTH
     */
    public static final int getLENGTH() {
        return LENGTH;
    }

    // cmd is a constant; the value read from the packet is ignored
    public CupUserOperationReport cmd(int cmd) {
        return this;
    }

    /**
     * @return the cmd
     */
    public int getCmd() {
        return cmd;
    }

    /**
     * Payload size including the command byte; the timestamp, temperature and mode fill the other
     * nine bytes.
     */
    public static final int LENGTH = 10;

}

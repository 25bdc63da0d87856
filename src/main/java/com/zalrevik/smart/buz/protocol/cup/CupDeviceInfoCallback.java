/*
 * Encodes and decodes a nine-byte date-and-time payload: command 0xB0, a two-byte year with its
 * low byte first, then one byte each for month, day, hour, minute, second and weekday. The
 * no-argument constructor fills the fields from the current local time. valueOf uses the
 * seven-argument constructor, and the fluent setters adjust single fields before toBytes.
 */
package com.zalrevik.smart.buz.protocol.cup;

import cn.hutool.core.bean.BeanUtil;

import com.zalrevik.smart.buz.protocol.FLPHeader;

import java.util.Calendar;

/**
 * 杯子 获取状态返回
 **/
public class CupDeviceInfoCallback extends FLPHeader {
    public static final int LENGTH = 9;

    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int second;
    private int weekday;

    public CupDeviceInfoCallback() {
        Calendar now = Calendar.getInstance();
        this.year = now.get(Calendar.YEAR);
        // Calendar counts months from 0, so one is added to send 1–12.
        this.month = now.get(Calendar.MONTH) + 1;
        this.day = now.get(Calendar.DAY_OF_MONTH);
        this.hour = now.get(Calendar.HOUR_OF_DAY);
        this.minute = now.get(Calendar.MINUTE);
        this.second = now.get(Calendar.SECOND);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday and is sent unchanged.
        this.weekday = now.get(Calendar.DAY_OF_WEEK);
    }

    public CupDeviceInfoCallback(int year, int month, int day, int hour, int minute, int second, int weekday) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
        this.weekday = weekday;
    }

    @Override
    public byte[] toBytes() {
        byte[] bytes = new byte[LENGTH];
        bytes[0] = (byte) (cmd & 0xff);
        // The year is little-endian across bytes 1 and 2: 0x07D0 puts 0xD0 in bytes[1] and 0x07 in
        // bytes[2]. Values above 0xFFFF lose their upper bits.
        bytes[2] = (byte) ((year >> 8) & 0xff);
        bytes[1] = (byte) ((year >> 0) & 0xff);
        bytes[3] = (byte) (month & 0xff);
        bytes[4] = (byte) (day & 0xff);
        bytes[5] = (byte) (hour & 0xff);
        bytes[6] = (byte) (minute & 0xff);
        bytes[7] = (byte) (second & 0xff);
        bytes[8] = (byte) (weekday & 0xff);

        return super.toFLPBytes(bytes);
    }


    public int getCmd() {
        return cmd;
    }

    /**
     * Returns the object unchanged; the command byte always comes from the static cmd.
     */
    public CupDeviceInfoCallback cmd(int cmd) {
        return this;
    }

    public int getYear() {
        return year;
    }

    public CupDeviceInfoCallback year(int year) {
        this.year = year;
        return this;
    }

    public int getMonth() {
        return month;
    }

    public CupDeviceInfoCallback month(int month) {
        this.month = month;
        return this;
    }

    public int getDay() {
        return day;
    }

    public CupDeviceInfoCallback day(int day) {
        this.day = day;
        return this;
    }

    public int getHour() {
        return hour;
    }

    public CupDeviceInfoCallback hour(int hour) {
        this.hour = hour;
        return this;
    }

    public int getMinute() {
        return minute;
    }

    public CupDeviceInfoCallback minute(int minute) {
        this.minute = minute;
        return this;
    }

    public int getSecond() {
        return second;
    }

    public CupDeviceInfoCallback second(int second) {
        this.second = second;
        return this;
    }

    public int getWeekday() {
        return weekday;
    }

    public CupDeviceInfoCallback weekday(int weekday) {
        this.weekday = weekday;
        return this;
    }

    public static CupDeviceInfoCallback valueOf(byte[] src) {
        byte[] bytes = FLPHeader.getSubBytes(src);
        if (bytes.length != LENGTH) {
            throw new RuntimeException("包长度错误");
        }
        // Rebuilds the year as (bytes[2] << 8) + bytes[1], so 0xD0 and 0x07 give 0x07D0; bytes[0]
        // is not checked against cmd.
        return new CupDeviceInfoCallback(((bytes[2] & 0xff) << 8) + (bytes[1] & 0xff), bytes[3] & 0xff, bytes[4] & 0xff, bytes[5] & 0xff, bytes[6] & 0xff, bytes[7] & 0xff, bytes[8] & 0xff);
    }

    public static final int cmd = 0xB0;

    @Override
    public CupDeviceInfoCallback clone() {
        CupDeviceInfoCallback temp = BeanUtil.toBean(this, CupDeviceInfoCallback.class);
        return temp;
    }

    public static final int getLENGTH() {
        return LENGTH;
    }


}

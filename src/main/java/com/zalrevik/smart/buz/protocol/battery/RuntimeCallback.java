/*
 * Carries a nine-byte body: command code 0xa1, a two-byte little-endian year, then month, day,
 * hour, minute, second and weekday as single bytes. A new instance fills these fields from the
 * current time in the default time zone, and the fluent setters overwrite them, which is how
 * valueOf rebuilds a received timestamp. toBytes and valueOf share byte positions, so a layout
 * change must be made in both.
 */
package com.zalrevik.smart.buz.protocol.battery;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.HexUtil;

import com.apkfuns.logutils.LogUtils;
import com.zalrevik.smart.buz.protocol.FLPHeader;

import java.util.Calendar;

public class RuntimeCallback extends FLPHeader {
    public static final int LENGTH = 9;

    public static int cmd = 0xa1;
    /**
     * Read once at construction, so the fields hold the time the object was built. It must stay
     * above the fields that read it, and transient keeps it out of Java serialization.
     */
    private final transient Calendar now = Calendar.getInstance();
    private int year = now.get(Calendar.YEAR);
    /**
     * Calendar.MONTH counts from 0, so adding 1 stores 1 to 12.
     */
    private int month = now.get(Calendar.MONTH) + 1;
    private int day = now.get(Calendar.DATE);
    private int hour = now.get(Calendar.HOUR_OF_DAY);
    private int minute = now.get(Calendar.MINUTE);
    private int second = now.get(Calendar.SECOND);
    /**
     * DAY_OF_WEEK gives 1 for Sunday through 7 for Saturday.
     */
    private int weekday = now.get(Calendar.DAY_OF_WEEK);

    @Override
    public byte[] toBytes(){
        // The year goes low byte first: 300 (0x012C) is sent as 0x2C then 0x01. Every other field
        // keeps only its low eight bits.
        final byte[] bytes = {
                (byte)(cmd & 0xff),
                (byte)((year >> 0) & 0xff),
                (byte)((year >> 8) & 0xff),
                (byte)(month & 0xff),
                (byte)(day & 0xff),
                (byte)(hour & 0xff),
                (byte)(minute & 0xff),
                (byte)(second & 0xff),
                (byte)(weekday & 0xff)
        };
        return super.toFLPBytes(bytes);
    }

    public int getCmd() {
        return cmd;
    }

    // The command code is fixed for this message type; the argument is ignored.
    public RuntimeCallback cmd(int cmd) {
        return this;
    }

    public int getYear() {
        return year;
    }

    public RuntimeCallback year(int year) {
        this.year = year;
        return this;
    }

    public int getMonth() {
        return month;
    }

    public RuntimeCallback month(int month) {
        this.month = month;
        return this;
    }

    public int getDay() {
        return day;
    }

    public RuntimeCallback day(int day) {
        this.day = day;
        return this;
    }

    public int getHour() {
        return hour;
    }

    public RuntimeCallback hour(int hour) {
        this.hour = hour;
        return this;
    }

    public int getMinute() {
        return minute;
    }

    public RuntimeCallback minute(int minute) {
        this.minute = minute;
        return this;
    }

    public int getSecond() {
        return second;
    }

    public RuntimeCallback second(int second) {
        this.second = second;
        return this;
    }

    public int getWeekday() {
        return weekday;
    }

    public RuntimeCallback weekday(int weekday) {
        this.weekday = weekday;
        return this;
    }

    public static RuntimeCallback valueOf(byte[] bytes){
        byte[] bodyBytes = FLPHeader.getSubBytes(bytes);
        if(bodyBytes.length != LENGTH){
            LogUtils.e("包长度错误 {}", HexUtil.encodeHexStr(bodyBytes,false));
            throw new RuntimeException("包长度错误");
        }

        // Bytes 1 and 2 rebuild the year low byte first, so 0x2C and 0x01 give 44 + 1 × 256 = 300.
        // Each setter replaces the clock value taken at construction.
        return new RuntimeCallback()
                .cmd(bodyBytes[0] & 0xff)
                .year((bodyBytes[1] & 0xff) + ((bodyBytes[2] & 0xff) << 8))
                .month(bodyBytes[3] & 0xff)
                .day(bodyBytes[4] & 0xff)
                .hour(bodyBytes[5] & 0xff)
                .minute(bodyBytes[6] & 0xff)
                .second(bodyBytes[7] & 0xff)
                .weekday(bodyBytes[8] & 0xff)
                ;
    }

    @Override
    public RuntimeCallback clone() {
        return BeanUtil.toBean(this, RuntimeCallback.class);
    }
}

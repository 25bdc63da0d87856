/*
 * Encodes and decodes a ten-byte drink record: command 0x33, a two-byte year with the low byte
 * first, one byte each for month, day, hour, minute and second, then a two-byte drinkVolume, also
 * low byte first. The iaAddr field is not part of the payload; valueOf leaves it null, and only
 * setIaAddr and clone set it. The default constructor leaves every int at zero, so callers set the
 * time and volume with the fluent setters before toBytes.
 */
package com.zalrevik.smart.buz.protocol.cup;

import cn.hutool.core.bean.BeanUtil;

import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 喝水量请求 cmd:0x33
 **/
public class CupDrinkVolumeReport extends FLPHeader {
    public static final int LENGTH = 10;

    /**
     * Kept beside the payload values, but toBytes never writes it.
     */
    private String iaAddr;
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int second;
    private int drinkVolume;

    public CupDrinkVolumeReport() {
    }

    @Override
    public byte[] toBytes() {
        byte[] bytes = new byte[LENGTH];
        bytes[0] = (byte) (cmd & 0xff);
        bytes[2] = (byte) ((year >> 8) & 0xff);
        bytes[1] = (byte) ((year >> 0) & 0xff);
        bytes[3] = (byte) (month & 0xff);
        bytes[4] = (byte) (day & 0xff);
        bytes[5] = (byte) (hour & 0xff);
        bytes[6] = (byte) (minute & 0xff);
        bytes[7] = (byte) (second & 0xff);
        // drinkVolume takes bytes 8–9: 1000 (0x03E8) gives 0xE8 in bytes[8] and 0x03 in bytes[9],
        // and values above 65535 lose their upper bits.
        bytes[9] = (byte) ((drinkVolume >> 8) & 0xff);
        bytes[8] = (byte) ((drinkVolume >> 0) & 0xff);

        return super.toFLPBytes(bytes);
    }


    public int getYear() {
        return year;
    }

    public CupDrinkVolumeReport year(int year) {
        this.year = year;
        return this;
    }

    public int getMonth() {
        return month;
    }

    public CupDrinkVolumeReport month(int month) {
        this.month = month;
        return this;
    }

    public int getDay() {
        return day;
    }

    public CupDrinkVolumeReport day(int day) {
        this.day = day;
        return this;
    }

    public int getHour() {
        return hour;
    }

    public CupDrinkVolumeReport hour(int hour) {
        this.hour = hour;
        return this;
    }

    public int getMinute() {
        return minute;
    }

    public CupDrinkVolumeReport minute(int minute) {
        this.minute = minute;
        return this;
    }

    public int getSecond() {
        return second;
    }

    public CupDrinkVolumeReport second(int second) {
        this.second = second;
        return this;
    }

    public int getDrinkVolume() {
        return drinkVolume;
    }

    public CupDrinkVolumeReport drinkVolume(int drinkVolume) {
        this.drinkVolume = drinkVolume;
        return this;
    }

    public static CupDrinkVolumeReport valueOf(byte[] src) {
        CupDrinkVolumeReport temp = new CupDrinkVolumeReport();
        byte[] bytes = FLPHeader.getSubBytes(src);
        if (bytes.length != LENGTH) {
            throw new RuntimeException("包长度错误");
        }
        // Year and drinkVolume are rebuilt as (high << 8) + low, so 0xE8 and 0x03 at bytes 8–9
        // decode to 1000; bytes[0] goes to cmd(int) without a check against 0x33.
        temp.cmd(bytes[0] & 0xff).year(((bytes[2] & 0xff) << 8) + (bytes[1] & 0xff)).month(bytes[3] & 0xff).day(bytes[4] & 0xff).hour(bytes[5] & 0xff).minute(bytes[6] & 0xff).second(bytes[7] & 0xff).drinkVolume(((bytes[9] & 0xff) << 8) + (bytes[8] & 0xff));

        return temp;
    }

    public static final int cmd = 0x33;


    @Override
    public CupDrinkVolumeReport clone() {
        CupDrinkVolumeReport temp = BeanUtil.toBean(this, CupDrinkVolumeReport.class);
        // Reapplies every field after toBean, iaAddr included, so the copy carries the address
        // that toBytes never sends.
        temp.year(year).month(month).day(day).hour(hour).minute(minute).second(second).drinkVolume(drinkVolume).setIaAddr(iaAddr);
        return temp;
    }

    /**
     * Returns this rather than void, so it can end the setter chain in clone.
     */
    public CupDrinkVolumeReport setIaAddr(String iaAddr) {
        this.iaAddr = iaAddr;
        return this;
    }

    public static final int getLENGTH() {
        return LENGTH;
    }

    public CupDrinkVolumeReport cmd(int cmd) {
        return this;
    }

    public int getCmd() {
        return cmd;
    }
}

/*
 * Builds and parses the clock calibration request as a nine-byte body. The command 0x11 comes
 * first, then the year as a 16-bit value with the low byte first. Then come single bytes for
 * month, day, hour, minute, second and weekday. toBytes lays these out at fixed indexes and frames
 * them with toFLPBytes. valueOf reads the same indexes back after getSubBytes and an exact length
 * check.
 */
package com.zalrevik.smart.buz.protocol.airclean;

import cn.hutool.core.bean.BeanUtil;

import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 校准系统时钟
 */
public class SetTimmingRequest extends FLPHeader {
    /**
     * 消息命令号
     */
    public static final int cmd = 0x11;
    /**
     * 消息包长度
     */
    public static final int LENGTH = 9;
    /**
     * 年
     */
    private int year;
    /**
     * 月
     */
    private int month;
    /**
     * 日
     */
    private int day;
    /**
     * 时
     */
    private int hour;
    /**
     * 分
     */
    private int minute;
    /**
     * 秒
     */
    private int second;
    /**
     * 星期
     * 0：日
     * 1：一
     * 2：二
     * ……
     * 6:六
     */
    private int weekday;


    @Override
    public byte[] toBytes() {
        byte[] body = new byte[LENGTH];
        body[0] = (byte) cmd;
        // The year takes two bytes with the high byte at index 2: a year of 0x0102 is written as
        // 0x02 at index 1 and 0x01 at index 2.
        body[2] = (byte) (year >> 8 & 0xff);
        body[1] = (byte) (year >> 0 & 0xff);
        // Each remaining field gets one byte at indexes 3 to 8, so only its low 8 bits are kept.
        body[3] = (byte) (month & 0xff);
        body[4] = (byte) (day & 0xff);
        body[5] = (byte) (hour & 0xff);
        body[6] = (byte) (minute & 0xff);
        body[7] = (byte) (second & 0xff);
        body[8] = (byte) (weekday & 0xff);

        return super.toFLPBytes(body);
    }

    public static SetTimmingRequest valueOf(byte[] bytes) {
        bytes = getSubBytes(bytes);
        // Any body length other than nine raises a RuntimeException.
        if (bytes.length != LENGTH) {
            throw new RuntimeException("包长度错误");
        }

        // The year is rebuilt from masked bytes 1 and 2, so 0x02, 0x01 gives 0x0102. Bytes 3 to 8
        // are passed in constructor order as month, day, hour, minute, second and weekday, each in
        // 0..255.
        return new SetTimmingRequest(bytes[0] & 0xff, (((bytes[2] & 0xff) << 8) + (bytes[1] & 0xff)), bytes[3] & 0xff, bytes[4] & 0xff, bytes[5] & 0xff, bytes[6] & 0xff, bytes[7] & 0xff, bytes[8] & 0xff);
    }

    public SetTimmingRequest(int cmd, int year, int month, int day, int hour, int minute, int second, int weekday) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
        this.weekday = weekday;
    }

    /**
     * 克隆对象
     *
     * @return 克隆的对象
     */
    @Override
    public SetTimmingRequest clone() {
        return BeanUtil.toBean(this, SetTimmingRequest.class);
    }
}

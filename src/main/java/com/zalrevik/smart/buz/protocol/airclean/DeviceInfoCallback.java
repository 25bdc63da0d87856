/*
 * Encodes and decodes a nine-byte packet body with command 0xA0 that carries a date and time. The
 * body holds a two-byte year sent low byte first, then one byte each for month, day, hour, minute,
 * second and weekday. The no-argument constructor fills these fields from the current local
 * calendar. valueOf rebuilds them from the body that FLPHeader.getSubBytes extracts, and toBytes
 * writes the same layout and hands it to the inherited toFLPBytes.
 */
package com.zalrevik.smart.buz.protocol.airclean;

import cn.hutool.core.bean.BeanUtil;

import com.zalrevik.smart.buz.protocol.FLPHeader;

import java.util.Calendar;

/**
 * 设备信息应答包(上报日期和时间)
 *
 */
/*
cmd   L1          L2            L3      L4      L5       L6      L7        L8
      year[0~7]   year[8~15]    month   day     hour     minute  second    weekday
 */
public class DeviceInfoCallback extends FLPHeader {


    public static final int cmd = 0xA0;
    public static final int LENGTH = 9;

    //L1-L2
    private int year;

    //L3
    private int month;

    //L4
    private int day;

    //L5
    private int hour;

    //L6
    private int minute;

    //L7
    private int second;

    //L8
    private int weekday;

    /**
     * Each value is masked to its byte width, so values out of range wrap instead of failing: a
     * year of 70000 is sent as 70000 & 0xFFFF = 4464.
     */
    @Override
    public byte[] toBytes() {

        byte[] byteArr = new byte[9];

        //L0
        byteArr[0] = (byte) cmd;

        //L1-L2
        //年[0-15] 发送方式:低字节在前、高字节在后
        byteArr[1] = (byte) (year >> 0 & 0xff);
        // Worked example: 2024 is 0x07E8, so byte 1 holds 0xE8 and byte 2 holds 0x07; valueOf
        // reverses this as (0x07 << 8) + 0xE8 = 2024.
        byteArr[2] = (byte) (year >> 8 & 0xff);

        byteArr[3] = (byte) (month & 0xff);
        byteArr[4] = (byte) (day & 0xff);
        byteArr[5] = (byte) (hour & 0xff);
        byteArr[6] = (byte) (minute & 0xff);
        byteArr[7] = (byte) (second & 0xff);
        byteArr[8] = (byte) (weekday & 0xff);

        return super.toFLPBytes(byteArr);
    }

    public static DeviceInfoCallback valueOf(byte[] bytes) {
        //提取包正文字节
        byte[] bodyBytes = FLPHeader.getSubBytes(bytes);

        //校验包的有效字节大小
        if (bodyBytes.length != LENGTH) {
            // Any body length other than LENGTH (9) stops decoding with an unchecked exception,
            // and no object is returned.
            throw new RuntimeException("包长度错误");
        }

        //年[0-15] 发送方式:低字节在前、高字节在后
        int _year = ((bodyBytes[2] & 0xff) << 8) + ((bodyBytes[1] & 0xff));

        // Byte 0 is not read here. Each other byte is masked with 0xff so it reads as 0 to 255
        // instead of a signed value.
        DeviceInfoCallback response = new DeviceInfoCallback(_year,

                bodyBytes[3] & 0xff,
                bodyBytes[4] & 0xff,
                bodyBytes[5] & 0xff,
                bodyBytes[6] & 0xff,
                bodyBytes[7] & 0xff,
                bodyBytes[8] & 0xff);

        return response;
    }

    /**
     * Stores the values as given, with no range checks.
     */
    public DeviceInfoCallback(int year, int month, int day, int hour, int minute, int second, int weekday) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
        this.weekday = weekday;
    }

    public DeviceInfoCallback() {


        // Calendar.MONTH counts from 0, hence the +1 below. DAY_OF_WEEK is kept as Calendar
        // returns it, 1 for Sunday through 7 for Saturday.
        Calendar calendar = Calendar.getInstance();

        //年
        year = calendar.get(Calendar.YEAR);

        //月
        month = calendar.get(Calendar.MONTH) + 1;

        //日
        day = calendar.get(Calendar.DAY_OF_MONTH);

        //时
        hour = calendar.get(Calendar.HOUR_OF_DAY);

        //分
        minute = calendar.get(Calendar.MINUTE);

        //秒
        second = calendar.get(Calendar.SECOND);

        //星期
        weekday = calendar.get(Calendar.DAY_OF_WEEK);

    }

    @Override
    public DeviceInfoCallback clone() {
        // After the bean mapping, every field is assigned directly, so the copy's date and time
        // come from this object whatever the mapping set.
        DeviceInfoCallback copy = BeanUtil.toBean(this, DeviceInfoCallback.class);
        copy.year = year;
        copy.month = month;
        copy.day = day;
        copy.hour = hour;
        copy.minute = minute;
        copy.second = second;
        copy.weekday = weekday;
        return copy;
    }
}

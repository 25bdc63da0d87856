/*
 * Encodes and decodes a 9-byte user operation record. The record holds command ID 0x21, a two-byte
 * year, one byte each for month, day, hour, minute and second, and a power level byte. toBytes
 * lays these out in that order and wraps them with the inherited toFLPBytes; valueOf checks the
 * length of the getSubBytes payload and reverses the layout.
 */
package com.zalrevik.smart.buz.protocol.airclean;

import cn.hutool.core.bean.BeanUtil;

import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 用户操作上报
 */
public class UserOperationReport extends FLPHeader {

    // 包长度
    public static final int LENGTH = 9;

    // 指令ID
    public static final int cmd = 0x21;

    // 参数1：卡包日期-年
    private int year;
    // 参数2：卡包日期-月
    private int month;
    // 参数3：卡包日期-日
    private int day;
    // 参数4：卡包日期-时
    private int hour;
    // 参数5：卡包日期-分
    private int minute;
    // 参数6：卡包日期-秒
    private int second;
    // 参数7：当前操作电力等级
    private int powerLevel;


    // 打包
    @Override
    public byte[] toBytes() {
        byte[] data = new byte[9];
        data[0] = (byte) cmd;
        // The year is written low byte first: 0x0102 (258) gives data[1] = 0x02 and data[2] =
        // 0x01, and any bits above 16 are dropped.
        data[1] = (byte)((year >> 0x00) & 0xFF);
        data[2] = (byte)((year >> 0x08) & 0xFF);
        // Each remaining field keeps only its low 8 bits, so a value of 300 would be sent as 44.
        data[3] = (byte) (month & 0xFF);
        data[4] = (byte) (day & 0xFF);
        data[5] = (byte) (hour & 0xFF);
        data[6] = (byte) (minute & 0xFF);
        data[7] = (byte) (second & 0xFF);
        data[8] = (byte) (powerLevel & 0xFF);
        return super.toFLPBytes(data);
    }

    public static UserOperationReport valueOf(byte[] bytes) {
        bytes = getSubBytes(bytes);
        if (bytes.length != LENGTH) {
            throw new RuntimeException("包长度错误");
        }

        // Byte 0 is passed as the command argument, which the constructor discards; each byte is
        // masked with 0xFF so it reads back as 0 to 255 rather than negative.
        return new UserOperationReport(
                bytes[0] & 0xFF,
                ((bytes[2] & 0xFF) << 8) + (bytes[1] & 0xFF),
                bytes[3] & 0xFF,
                bytes[4] & 0xFF,
                bytes[5] & 0xFF,
                bytes[6] & 0xFF,
                bytes[7] & 0xFF,
                bytes[8] & 0xFF
        );
    }

    // 指令ID为常量，第一个参数不保存
    public UserOperationReport(int cmd, int year, int month, int day, int hour, int minute, int second, int powerLevel) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
        this.powerLevel = powerLevel;
    }

    @Override
    public UserOperationReport clone() {
        return BeanUtil.toBean(this, UserOperationReport.class);
    }

}

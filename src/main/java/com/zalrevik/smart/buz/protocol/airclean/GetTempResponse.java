/*
 * Carries temperature and humidity in a four-byte body: command 0xaa, temperature as a signed
 * 16-bit value with the low byte first, then one humidity byte. toBytes splits the temperature
 * across indexes 1 and 2, and valueOf rebuilds it with sign extension from the high byte.
 */
package com.zalrevik.smart.buz.protocol.airclean;

import cn.hutool.core.bean.BeanUtil;

import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 返回系统当前温湿度
 */
public class GetTempResponse extends FLPHeader {
    /**
     * 消息命令号
     */
    public static final int cmd = 0xaa;
    /**
     * 消息包长度
     */
    public static final int LENGTH = 4;
    /**
     * 温度
     * 两个字节，低字节在前，高字节带符号
     */
    private int temperature;
    /**
     * 湿度
     * 一个字节
     */
    private int humidity;


    @Override
    public byte[] toBytes() {
        byte[] body = new byte[LENGTH];
        body[0] = (byte) cmd;
        // The high byte goes at index 2 and carries the sign: for -5 (0xFFFFFFFB) index 2 gets
        // 0xff and index 1 gets 0xfb.
        body[2] = (byte) (temperature >> 8);
        body[1] = (byte) (temperature >> 0 & 0xff);
        // Humidity uses one byte, so only values 0..255 survive unchanged.
        body[3] = (byte) (humidity & 0xff);

        return super.toFLPBytes(body);
    }

    public static GetTempResponse valueOf(byte[] bytes) {
        bytes = getSubBytes(bytes);
        if (bytes.length != LENGTH) {
            throw new RuntimeException("包长度错误");
        }

        // bytes[2] is not masked, so it sign-extends: 0xfb, 0xff gives (-1 << 8) + 251 = -5, while
        // 0x19, 0x00 gives 25. Humidity is masked to 0..255.
        return new GetTempResponse(bytes[0] & 0xff, ((bytes[2] << 8) + (bytes[1] & 0xff)), bytes[3] & 0xff);
    }

    public GetTempResponse(int cmd, int temperature, int humidity) {
        this.temperature = temperature;
        this.humidity = humidity;
    }

    /**
     * 克隆对象
     *
     * @return 克隆的对象
     */
    @Override
    public GetTempResponse clone() {
        return BeanUtil.toBean(this, GetTempResponse.class);
    }
}

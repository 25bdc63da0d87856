/*
 * Builds and parses the temperature and humidity query, a body made of only the command byte 0x2a.
 * toBytes frames it via toFLPBytes, and valueOf accepts only a one-byte body after getSubBytes.
 */
package com.zalrevik.smart.buz.protocol.airclean;

import cn.hutool.core.bean.BeanUtil;

import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 获取系统温湿度
 */
public class GetTempRequest extends FLPHeader {
    /**
     * 消息命令号
     */
    public static final int cmd = 0x2a;
    /**
     * 消息包长度
     */
    public static final int LENGTH = 1;


    @Override
    public byte[] toBytes() {
        byte[] body = new byte[LENGTH];
        body[0] = (byte) cmd;

        return super.toFLPBytes(body);
    }

    public static GetTempRequest valueOf(byte[] bytes) {
        bytes = getSubBytes(bytes);
        // Any body length other than one raises a RuntimeException.
        if (bytes.length != LENGTH) {
            throw new RuntimeException("包长度错误");
        }

        return new GetTempRequest(bytes[0] & 0xff);
    }

    public GetTempRequest(int cmd) {
    }

    /**
     * 克隆对象
     *
     * @return 克隆的对象
     */
    @Override
    public GetTempRequest clone() {
        return BeanUtil.toBean(this, GetTempRequest.class);
    }
}

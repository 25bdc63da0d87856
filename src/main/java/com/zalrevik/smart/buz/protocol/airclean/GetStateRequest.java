/*
 * Builds and parses the purifier state query, a body made of only the command byte 0x21. toBytes
 * frames it with toFLPBytes, and valueOf accepts only a one-byte body after getSubBytes.
 */
package com.zalrevik.smart.buz.protocol.airclean;

import cn.hutool.core.bean.BeanUtil;

import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 获取净化器状态
 */
public class GetStateRequest extends FLPHeader {
    /**
     * 消息命令号
     */
    public static final int cmd = 0x21;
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

    public static GetStateRequest valueOf(byte[] bytes) {
        bytes = getSubBytes(bytes);
        // Any body length other than one raises a RuntimeException.
        if (bytes.length != LENGTH) {
            throw new RuntimeException("包长度错误");
        }

        return new GetStateRequest(bytes[0] & 0xff);
    }

    public GetStateRequest(int cmd) {
    }

    /**
     * 克隆对象
     *
     * @return 克隆的对象
     */
    @Override
    public GetStateRequest clone() {
        return BeanUtil.toBean(this, GetStateRequest.class);
    }
}

/*
 * Builds and parses the power-level query, whose body is only the command byte 0x23 with no
 * payload. toBytes frames that single byte through toFLPBytes, and valueOf unwraps it with
 * getSubBytes and accepts only a one-byte body.
 */
package com.zalrevik.smart.buz.protocol.airclean;

import cn.hutool.core.bean.BeanUtil;

import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 获取净化档位
 */
public class GetPowerLevelRequest extends FLPHeader {
    /**
     * 消息命令号
     */
    public static final int cmd = 0x23;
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

    public static GetPowerLevelRequest valueOf(byte[] bytes) {
        bytes = getSubBytes(bytes);
        // A body that is not exactly one byte, such as the command plus an extra payload byte,
        // raises a RuntimeException.
        if (bytes.length != LENGTH) {
            throw new RuntimeException("包长度错误");
        }

        return new GetPowerLevelRequest(bytes[0] & 0xff);
    }

    public GetPowerLevelRequest(int cmd) {
    }

    /**
     * 克隆对象
     *
     * @return 克隆的对象
     */
    @Override
    public GetPowerLevelRequest clone() {
        return BeanUtil.toBean(this, GetPowerLevelRequest.class);
    }
}

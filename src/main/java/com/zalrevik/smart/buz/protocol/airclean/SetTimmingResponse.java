/*
 * Builds and parses the clock calibration acknowledgement, a body made of only the command byte
 * 0x91 with no payload. toBytes frames it through toFLPBytes, and valueOf accepts only a one-byte
 * body after getSubBytes.
 */
package com.zalrevik.smart.buz.protocol.airclean;

import cn.hutool.core.bean.BeanUtil;

import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 返回校准系统时钟
 */
public class SetTimmingResponse extends FLPHeader {
    /**
     * 消息命令号
     */
    public static final int cmd = 0x91;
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

    public static SetTimmingResponse valueOf(byte[] bytes) {
        bytes = getSubBytes(bytes);
        // A body with any payload beyond the command byte raises a RuntimeException.
        if (bytes.length != LENGTH) {
            throw new RuntimeException("包长度错误");
        }

        return new SetTimmingResponse(bytes[0] & 0xff);
    }

    public SetTimmingResponse(int cmd) {
    }

    /**
     * 克隆对象
     *
     * @return 克隆的对象
     */
    @Override
    public SetTimmingResponse clone() {
        return BeanUtil.toBean(this, SetTimmingResponse.class);
    }
}

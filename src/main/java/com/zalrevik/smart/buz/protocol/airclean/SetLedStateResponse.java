/*
 * Encodes and decodes the reply to an LED state change as two bytes: command 0xa5, then the
 * resulting state byte. valueOf unwraps with getSubBytes and requires exactly two bytes, and
 * getLedState exposes the decoded value to callers.
 */
package com.zalrevik.smart.buz.protocol.airclean;

import cn.hutool.core.bean.BeanUtil;

import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 返回设置指示灯状态结果
 */
public class SetLedStateResponse extends FLPHeader {
    /**
     * 消息命令号
     */
    public static final int cmd = 0xa5;
    /**
     * 消息包长度
     */
    public static final int LENGTH = 2;
    /**
     * 指示灯状态
     * 均采用开关量
     * 0xff：关
     * 0xf0：开
     */
    private int ledState;


    @Override
    public byte[] toBytes() {
        byte[] body = new byte[LENGTH];
        body[0] = (byte) cmd;
        // The state is truncated to one byte, so 0xf0 and 0xff pass through unchanged.
        body[1] = (byte) (ledState & 0xff);

        return super.toFLPBytes(body);
    }

    public static SetLedStateResponse valueOf(byte[] bytes) {
        bytes = getSubBytes(bytes);
        if (bytes.length != LENGTH) {
            // A body that is not exactly two bytes raises a RuntimeException.
            throw new RuntimeException("包长度错误");
        }

        // Masking returns the state as 0..255, so callers can compare it against 0xf0 or 0xff
        // directly.
        return new SetLedStateResponse(bytes[0] & 0xff, bytes[1] & 0xff);
    }

    public SetLedStateResponse(int cmd, int ledState) {
        this.ledState = ledState;
    }

    /**
     * 克隆对象
     *
     * @return 克隆的对象
     */
    @Override
    public SetLedStateResponse clone() {
        return BeanUtil.toBean(this, SetLedStateResponse.class);
    }

    public int getLedState() {
        return ledState;
    }
}

/*
 * Encodes and decodes the reply to a state change as two bytes: command 0xa0, then the resulting
 * state byte. getSystemState exposes the decoded value, and the fluent systemState setter lets a
 * caller fill it before toBytes.
 */
package com.zalrevik.smart.buz.protocol.airclean;

import cn.hutool.core.bean.BeanUtil;

import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 返回设置净化器状态结果
 */
public class SetStateResponse extends FLPHeader {
    /**
     * 消息命令号
     */
    public static final int cmd = 0xa0;
    /**
     * 消息包长度
     */
    public static final int LENGTH = 2;
    /**
     * 净化器状态
     * 均采用开关量
     * 0xff：关
     * 0xf0：开
     */
    private int systemState;


    @Override
    public byte[] toBytes() {
        byte[] body = new byte[LENGTH];
        body[0] = (byte) cmd;
        // The state is truncated to one byte, so 0xf0 and 0xff pass through unchanged.
        body[1] = (byte) (systemState & 0xff);

        return super.toFLPBytes(body);
    }

    public static SetStateResponse valueOf(byte[] bytes) {
        bytes = getSubBytes(bytes);
        if (bytes.length != LENGTH) {
            // A body that is not exactly two bytes raises a RuntimeException.
            throw new RuntimeException("包长度错误");
        }

        // Masking keeps the state in 0..255 so it compares directly with 0xf0 or 0xff.
        return new SetStateResponse(bytes[0] & 0xff, bytes[1] & 0xff);
    }

    public SetStateResponse(int cmd, int systemState) {
        this.systemState = systemState;
    }

    /**
     * 克隆对象
     *
     * @return 克隆的对象
     */
    @Override
    public SetStateResponse clone() {
        return BeanUtil.toBean(this, SetStateResponse.class);
    }

    public int getSystemState() {
        return systemState;
    }

    /**
     * Sets the state and returns this same instance so calls can be chained.
     */
    public SetStateResponse systemState(int systemState) {
        this.systemState = systemState;
        return this;
    }
}

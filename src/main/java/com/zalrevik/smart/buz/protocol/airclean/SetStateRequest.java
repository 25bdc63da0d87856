/*
 * Builds and parses the request that turns the purifier on or off, a two-byte body: command 0x20,
 * then the state byte (0xf0 on, 0xff off). toBytes frames it with toFLPBytes, and valueOf decodes
 * it after getSubBytes and a length check.
 */
package com.zalrevik.smart.buz.protocol.airclean;

import cn.hutool.core.bean.BeanUtil;

import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 设置净化器状态
 */
public class SetStateRequest extends FLPHeader {
    /**
     * 消息命令号
     */
    public static final int cmd = 0x20;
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
        // Only the low 8 bits of the state are sent.
        body[1] = (byte) (systemState & 0xff);

        return super.toFLPBytes(body);
    }

    public static SetStateRequest valueOf(byte[] bytes) {
        bytes = getSubBytes(bytes);
        if (bytes.length != LENGTH) {
            throw new RuntimeException("包长度错误");
        }

        // Both bytes are masked to 0..255, so 0xf0 decodes to 240 rather than a negative byte
        // value.
        return new SetStateRequest(bytes[0] & 0xff, bytes[1] & 0xff);
    }

    public SetStateRequest(int cmd, int systemState) {
        this.systemState = systemState;
    }

    /**
     * 克隆对象
     *
     * @return 克隆的对象
     */
    @Override
    public SetStateRequest clone() {
        return BeanUtil.toBean(this, SetStateRequest.class);
    }
}

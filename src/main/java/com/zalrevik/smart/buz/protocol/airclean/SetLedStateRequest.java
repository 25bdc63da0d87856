/*
 * Builds and parses the request that switches the indicator LED, a two-byte body: command 0x25,
 * then the state byte (0xf0 on, 0xff off). toBytes frames the body with toFLPBytes, and valueOf
 * checks for exactly two bytes after getSubBytes before decoding.
 */
package com.zalrevik.smart.buz.protocol.airclean;

import cn.hutool.core.bean.BeanUtil;

import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 设置指示灯状态
 */
public class SetLedStateRequest extends FLPHeader {
    /**
     * 消息命令号
     */
    public static final int cmd = 0x25;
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
        // Only the low 8 bits of the state are written to the body.
        body[1] = (byte) (ledState & 0xff);

        return super.toFLPBytes(body);
    }

    public static SetLedStateRequest valueOf(byte[] bytes) {
        bytes = getSubBytes(bytes);
        if (bytes.length != LENGTH) {
            throw new RuntimeException("包长度错误");
        }

        // Both bytes are masked to 0..255, so 0xff decodes to 255, which matches the off value in
        // the field comment.
        return new SetLedStateRequest(bytes[0] & 0xff, bytes[1] & 0xff);
    }

    public SetLedStateRequest(int cmd, int ledState) {
        this.ledState = ledState;
    }

    /**
     * 克隆对象
     *
     * @return 克隆的对象
     */
    @Override
    public SetLedStateRequest clone() {
        return BeanUtil.toBean(this, SetLedStateRequest.class);
    }
}

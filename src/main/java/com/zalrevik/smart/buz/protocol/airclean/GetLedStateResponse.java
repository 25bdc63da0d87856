/*
 * Encodes and decodes the LED state reply as a two-byte body: command byte 0xa6 followed by one
 * state byte. toBytes fills the body and passes it to the inherited toFLPBytes for framing.
 * valueOf strips the frame with getSubBytes, requires exactly two bytes and rebuilds an instance
 * from them.
 */
package com.zalrevik.smart.buz.protocol.airclean;

import cn.hutool.core.bean.BeanUtil;

import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 返回指示灯状态
 */
public class GetLedStateResponse extends FLPHeader {
    /**
     * 消息命令号
     */
    public static final int cmd = 0xa6;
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
        // Only the low 8 bits are sent, so 0xf0 goes out as 0xf0 and a value such as 0x1f0 would
        // also become 0xf0.
        body[1] = (byte) (ledState & 0xff);

        return super.toFLPBytes(body);
    }

    public static GetLedStateResponse valueOf(byte[] bytes) {
        bytes = getSubBytes(bytes);
        // A body of any other length is rejected with a RuntimeException instead of being decoded
        // partially.
        if (bytes.length != LENGTH) {
            throw new RuntimeException("包长度错误");
        }

        // Masking with 0xff turns each signed byte back into 0..255, so wire byte 0xff decodes to
        // 255 rather than -1.
        return new GetLedStateResponse(bytes[0] & 0xff, bytes[1] & 0xff);
    }

    public GetLedStateResponse(int cmd, int ledState) {
        this.ledState = ledState;
    }

    /**
     * 克隆对象
     *
     * @return 克隆的对象
     */
    @Override
    public GetLedStateResponse clone() {
        GetLedStateResponse copy = BeanUtil.toBean(this, GetLedStateResponse.class);
        // The state field is copied directly, so the copy holds this object's LED state whatever
        // the bean conversion carried over.
        copy.ledState = this.ledState;
        return copy;
    }
}

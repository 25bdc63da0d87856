/*
 * Encodes and decodes the purifier on/off state reply as two bytes: command 0xa1, then the state
 * byte. toBytes masks the state to one byte and frames it with toFLPBytes. valueOf strips the
 * frame with getSubBytes, checks the length and rebuilds the object.
 */
package com.zalrevik.smart.buz.protocol.airclean;

import cn.hutool.core.bean.BeanUtil;

import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 返回净化器状态
 */
public class GetStateResponse extends FLPHeader {
    /**
     * 消息命令号
     */
    public static final int cmd = 0xa1;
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
        // Only the low 8 bits of the state are sent, so 0xff (off) and 0xf0 (on) fit in the byte
        // unchanged.
        body[1] = (byte) (systemState & 0xff);

        return super.toFLPBytes(body);
    }

    public static GetStateResponse valueOf(byte[] bytes) {
        bytes = getSubBytes(bytes);
        // A body that is not exactly two bytes raises a RuntimeException.
        if (bytes.length != LENGTH) {
            throw new RuntimeException("包长度错误");
        }

        // Masking keeps both values in 0..255, so a received 0xf0 becomes 240 rather than a
        // negative number.
        return new GetStateResponse(bytes[0] & 0xff, bytes[1] & 0xff);
    }

    public GetStateResponse(int cmd, int systemState) {
        this.systemState = systemState;
    }

    /**
     * 克隆对象
     *
     * @return 克隆的对象
     */
    @Override
    public GetStateResponse clone() {
        GetStateResponse copy = BeanUtil.toBean(this, GetStateResponse.class);
        // The state is assigned directly, so the copy carries this object's value whatever the
        // bean conversion transferred.
        copy.systemState = this.systemState;
        return copy;
    }
}

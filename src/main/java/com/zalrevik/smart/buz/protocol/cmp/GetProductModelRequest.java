/*
 * Builds the one-byte request whose payload is only the command 0x1C. valueOf accepts any payload
 * of exactly one byte and returns a fresh instance without reading it.
 */
package com.zalrevik.smart.buz.protocol.cmp;

import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * @description : 获取产品型号
 **/
public class GetProductModelRequest extends FLPHeader {
    public static final int LENGTH = 1;

    public GetProductModelRequest(){

    }

    @Override
    public byte[] toBytes() {
        byte[] bytes = new byte[LENGTH];
        // The 0x7f mask leaves 0x1C unchanged, but a cmd of 0x80 or above would lose its top bit
        // here.
        bytes[0] = (byte) ((cmd >> 0) & 0x7f);
        return super.toFLPBytes(bytes);
    }

    public static GetProductModelRequest valueOf(byte[] src) {
        byte[] bytes = FLPHeader.getSubBytes(src);
        if (bytes.length != LENGTH) {
            throw new RuntimeException("包长度错误");
        }
        return new GetProductModelRequest();
    }

    public static int cmd = 0x1C;

}

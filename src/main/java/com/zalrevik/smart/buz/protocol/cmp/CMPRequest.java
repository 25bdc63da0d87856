/*
 * Encodes and decodes a one-byte payload holding a type value, which is 0x10 when the no-argument
 * constructor is used.
 */
package com.zalrevik.smart.buz.protocol.cmp;

import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * @description : 接点平台请求
 **/
public class CMPRequest extends FLPHeader {
    public static final int LENGTH = 1;
    private int type = 0x10;

    public CMPRequest(int type) {
        this.type = type;
    }

    public CMPRequest(){

    }

    @Override
    public byte[] toBytes() {
        byte[] bytes = new byte[LENGTH];
        // Masking with 0x7F keeps the byte below 0x80, so a type of 0x90 is sent as 0x10, while
        // valueOf reads the full byte back with 0xff.
        bytes[0] = (byte) ((type >> 0) & 0x7F);
        return super.toFLPBytes(bytes);
    }

    public static CMPRequest valueOf(byte[] src) {
        byte[] bytes = FLPHeader.getSubBytes(src);
        if (bytes.length != LENGTH) {
            throw new RuntimeException("包长度错误");
        }
        return new CMPRequest(bytes[0] & 0xff);
    }


}

/*
 * Builds the one-byte request whose payload is only the command 0x21. valueOf requires a payload
 * of exactly one byte and returns a new instance without reading it.
 */
package com.zalrevik.smart.buz.protocol.cmp;

import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * @description : MAC地址
 **/
public class GetWiFiMACRequest extends FLPHeader {
    public static final int LENGTH = 1;

    public GetWiFiMACRequest(){

    }

    @Override
    public byte[] toBytes() {
        byte[] bytes = new byte[LENGTH];
        bytes[0] = (byte) ((cmd >> 0) & 0x7f);
        return super.toFLPBytes(bytes);
    }

    public static GetWiFiMACRequest valueOf(byte[] src) {
        byte[] bytes = FLPHeader.getSubBytes(src);
        if (bytes.length != LENGTH) {
            throw new RuntimeException("包长度错误");
        }
        return new GetWiFiMACRequest();
    }

    public static int cmd = 0x21;

}

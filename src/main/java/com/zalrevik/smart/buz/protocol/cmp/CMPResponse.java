/*
 * Encodes and decodes a three-byte payload: the fixed command 0x90, a result code from the RESULT_
 * constants and a one-byte cost. valueOf checks the payload size and rebuilds the object through
 * the three-argument constructor.
 */
package com.zalrevik.smart.buz.protocol.cmp;

import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * @description : 接点平台返回
 **/
public class CMPResponse extends FLPHeader {

    public final static int cmd = 0x90;

    private int result;

    private int cost;

    public static final int RESULT_SUC = 0;
    public static final int RESULT_FAILED = 1;
    public static final int RESULT_FAILED_NOROUTE = 2;
    public static final int RESULT_FAILED_NOAUTH = 3;

    public final static int LENGTH = 3;

    // the command byte is not stored
    public CMPResponse(int cmd, int result, int cost) {
        this.result = result;
        this.cost = cost;
    }

    public CMPResponse(int result, int cost) {
        this.result = result;
        this.cost = cost;
    }

    @Override
    public byte[] toBytes() {
        byte[] bytes = new byte[LENGTH];
        bytes[0] = (byte) (cmd & 0xff);
        bytes[1] = (byte) (result & 0xff);
        // Cost is cut to its low byte, so only 0–255 survives a round trip; a cost of 260 (0x104)
        // is sent as 4.
        bytes[2] = (byte) (cost & 0xff);

        return super.toFLPBytes(bytes);
    }

    public static CMPResponse valueOf(byte[] src) {
        byte[] bytes = FLPHeader.getSubBytes(src);
        if (bytes.length != LENGTH) {
            throw new RuntimeException("包长度错误");
        }
        // bytes[0] goes into the first constructor argument, so it is not checked against 0x90;
        // result and cost always decode to 0–255.
        return new CMPResponse(bytes[0] & 0xff, bytes[1] & 0xff, bytes[2] & 0xff);
    }
}

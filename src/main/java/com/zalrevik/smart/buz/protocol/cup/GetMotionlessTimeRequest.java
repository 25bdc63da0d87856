/*
 * Builds and parses the request for how long the cup has stood still. The payload is just the
 * command byte 0x29. toBytes frames it with FLPHeader.toFLPBytes, and valueOf unwraps it with
 * getSubBytes.
 */
package com.zalrevik.smart.buz.protocol.cup;

import cn.hutool.core.bean.BeanUtil;

import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 获取杯子静止不动时间
 */
public class GetMotionlessTimeRequest extends FLPHeader {

    /**
     * 命令字
     */
    public static final int cmd = 0x29;
    /**
     * 包长度
     */
    public static final int LENGTH = 1;

    @Override
    public byte[] toBytes() {
        byte[] flPayload = new byte[]{
                (byte) cmd
        };
        return super.toFLPBytes(flPayload);
    }

    public static GetMotionlessTimeRequest valueOf(byte[] arg) {
        byte[] payload = FLPHeader.getSubBytes(arg);
        // Throws a RuntimeException unless the unwrapped payload is exactly one byte.
        if (payload.length != LENGTH) {
            throw new RuntimeException("包长度错误");
        }

        int cmdValue = payload[0] & 0xFF;

        return new GetMotionlessTimeRequest()
                .cmd(cmdValue);
    }

    @Override
    public GetMotionlessTimeRequest clone() {
        return BeanUtil.toBean(this, GetMotionlessTimeRequest.class);
    }

    public static final int getLENGTH() {
        return LENGTH;
    }

    /**
     * Returns this without keeping the value, so getCmd stays at the constant 0x29.
     */
    public GetMotionlessTimeRequest cmd(int cmd) {
        return this;
    }

    public int getCmd() {
        return cmd;
    }

}

/*
 * Builds and parses the request for the configured temperature. Its payload is only command byte
 * 0x23. toBytes wraps the payload with FLPHeader.toFLPBytes, and valueOf unwraps it through
 * getSubBytes.
 */
package com.zalrevik.smart.buz.protocol.cup;

import cn.hutool.core.bean.BeanUtil;

import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 获取设置温度
 */
public class GetSetTempRequest extends FLPHeader {

    /**
     * 命令字
     */
    public static final int cmd = 0x23;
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

    public static GetSetTempRequest valueOf(byte[] arg) {
        byte[] payload = getSubBytes(arg);
        // A payload that is not exactly one byte long triggers a RuntimeException.
        if (payload.length != LENGTH) {
            throw new RuntimeException("包长度错误");
        }

        int cmdValue = payload[0] & 0xFF;

        return new GetSetTempRequest()
                .cmd(cmdValue);
    }

    @Override
    public GetSetTempRequest clone() {
        return BeanUtil.toBean(this, GetSetTempRequest.class);
    }

    public static final int getLENGTH() {
        return LENGTH;
    }

    /**
     * Returns this without storing the argument, so getCmd always reports 0x23.
     */
    public GetSetTempRequest cmd(int cmd) {
        return this;
    }

    public int getCmd() {
        return cmd;
    }

}

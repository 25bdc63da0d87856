/*
 * Builds and parses the request for the real-time temperature difference. Its payload is only the
 * command byte 0x27. toBytes passes it to FLPHeader.toFLPBytes, and valueOf reads it back through
 * getSubBytes.
 */
package com.zalrevik.smart.buz.protocol.cup;

import cn.hutool.core.bean.BeanUtil;

import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 获取实时温差
 */
public class GetDtsValueRequest extends FLPHeader {

    /**
     * 命令字
     */
    public static final int cmd = 0x27;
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

    public static GetDtsValueRequest valueOf(byte[] arg) {
        byte[] payload = getSubBytes(arg);
        // A payload of any length other than one byte throws a RuntimeException.
        if (payload.length != LENGTH) {
            throw new RuntimeException("包长度错误");
        }

        int cmdValue = payload[0] & 0xFF;

        return new GetDtsValueRequest()
                .cmd(cmdValue);
    }

    @Override
    public GetDtsValueRequest clone() {
        return BeanUtil.toBean(this, GetDtsValueRequest.class);
    }

    public static final int getLENGTH() {
        return LENGTH;
    }

    /**
     * Ignores its argument and returns this, so getCmd reports the constant 0x27.
     */
    public GetDtsValueRequest cmd(int cmd) {
        return this;
    }

    public int getCmd() {
        return cmd;
    }

}

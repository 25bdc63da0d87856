/*
 * Builds and parses the request that queries whether smart recommendation is enabled. The payload
 * is only command byte 0x33. toBytes passes it to FLPHeader.toFLPBytes, and valueOf reads it back
 * via getSubBytes.
 */
package com.zalrevik.smart.buz.protocol.cup;

import cn.hutool.core.bean.BeanUtil;

import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 查询智能推荐的使能
 */
public class GetRecommendEnableRequest extends FLPHeader {

    /**
     * 命令字
     */
    public static final int cmd = 0x33;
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

    public static GetRecommendEnableRequest valueOf(byte[] arg) {
        byte[] payload = FLPHeader.getSubBytes(arg);
        if (payload.length != LENGTH) {
            // Rejects with a RuntimeException any payload that is not exactly one byte.
            throw new RuntimeException("包长度错误");
        }

        int cmdValue = payload[0] & 0xFF;

        return new GetRecommendEnableRequest()
                .cmd(cmdValue);
    }

    @Override
    public GetRecommendEnableRequest clone() {
        return BeanUtil.toBean(this, GetRecommendEnableRequest.class);
    }

    public static final int getLENGTH() {
        return LENGTH;
    }

    /**
     * Hands back this without storing the value, so getCmd keeps returning the constant 0x33.
     */
    public GetRecommendEnableRequest cmd(int cmd) {
        return this;
    }

    public int getCmd() {
        return cmd;
    }

}

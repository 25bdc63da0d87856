/*
 * Encodes and decodes the reply that reports the smart recommendation enable flag. Its two-byte
 * payload is command byte 0xB3 plus the flag byte. toBytes frames the payload with
 * FLPHeader.toFLPBytes. valueOf verifies the length of the payload from getSubBytes and stores the
 * flag through the fluent recommendEnable setter.
 */
package com.zalrevik.smart.buz.protocol.cup;

import cn.hutool.core.bean.BeanUtil;

import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 查询智能推荐的使能
 */
public class GetRecommendEnableResponse extends FLPHeader {

    /**
     * 命令字
     */
    public static final int cmd = 0xB3;

    /**
     * 智能推荐的使能
     */
    private int recommendEnable;

    /**
     * 包长度
     */
    public static final int LENGTH = 2;

    @Override
    public byte[] toBytes() {
        // Only the low byte of the flag is written, so 256 would be sent as 0.
        byte[] flPayload = new byte[]{
                (byte) cmd,
                (byte) (recommendEnable & 0xFF)
        };
        return super.toFLPBytes(flPayload);
    }

    public int getRecommendEnable() {
        return recommendEnable;
    }

    public GetRecommendEnableResponse recommendEnable(int recommendEnable) {
        this.recommendEnable = recommendEnable;
        return this;
    }

    public static GetRecommendEnableResponse valueOf(byte[] arg) {
        byte[] payload = FLPHeader.getSubBytes(arg);
        if (payload.length != LENGTH) {
            throw new RuntimeException("包长度错误");
        }

        int cmdValue = payload[0] & 0xFF;
        // The flag is read unsigned in 0..255; no particular values are enforced here.
        int recommendEnableValue = payload[1] & 0xFF;

        return new GetRecommendEnableResponse()
                .cmd(cmdValue)
                .recommendEnable(recommendEnableValue);
    }

    @Override
    public GetRecommendEnableResponse clone() {
        return BeanUtil.toBean(this, GetRecommendEnableResponse.class);
    }

    public static final int getLENGTH() {
        return LENGTH;
    }

    public GetRecommendEnableResponse cmd(int cmd) {
        return this;
    }

    public int getCmd() {
        return cmd;
    }

}

/*
 * Builds and checks the reply to the recommendEnable request, command 0xB2. The payload is the
 * command byte alone. recommendEnable, whether set through the constructor or the setter, is not
 * written by toBytes and not read by valueOf, so after valueOf it stays 0.
 */
package com.zalrevik.smart.buz.protocol.cup;

import cn.hutool.core.bean.BeanUtil;

import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * @Description 设置推荐杯子使能
 */
public class SetRecommendEnableResponse extends FLPHeader {

    public static final int cmd = 0xB2;

    /**
     * LENGTH covers only the command byte, so valueOf rejects any payload that is not exactly one
     * byte long.
     */
    public static final int LENGTH = 1;

    //推荐杯子使能
    private int recommendEnable;

    public SetRecommendEnableResponse() {
    }

    public SetRecommendEnableResponse(int recommendEnable) {
        this.recommendEnable = recommendEnable;
    }

    public int getRecommendEnable() {
        return recommendEnable;
    }

    public SetRecommendEnableResponse recommendEnable(int recommendEnable) {
        this.recommendEnable = recommendEnable;
        return this;
    }

    @Override
    public byte[] toBytes() {
        byte[] bytes = new byte[LENGTH];

        bytes[0] = (byte) cmd;

        return super.toFLPBytes(bytes);
    }

    public static SetRecommendEnableResponse valueOf(byte[] bytes) {
        byte[] bytes1 = getSubBytes(bytes);
        if (bytes1.length != LENGTH) {
            throw new RuntimeException("包长度错误");
        }
        // The received byte is checked only for count and is then discarded by cmd().
        return new SetRecommendEnableResponse().cmd(bytes1[0] & 0xff);
    }

    @Override
    public SetRecommendEnableResponse clone() {
        return BeanUtil.toBean(this, SetRecommendEnableResponse.class);
    }

    public static final int getLENGTH() {
        return LENGTH;
    }

    // 命令字固定，传入值被忽略
    public SetRecommendEnableResponse cmd(int cmd) {
        return this;
    }

    public int getCmd() {
        return cmd;
    }
}

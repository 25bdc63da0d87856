/*
 * Encodes and decodes the two-byte payload of command 0x32, which holds the recommendEnable value
 * in one byte after the command byte. toBytes passes the payload to the inherited toFLPBytes.
 * valueOf rebuilds an instance from the payload returned by getSubBytes and rejects any other
 * length.
 */
package com.zalrevik.smart.buz.protocol.cup;

import cn.hutool.core.bean.BeanUtil;

import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * @Description 设置推荐杯子使能
 */
public class SetRecommendEnableRequest extends FLPHeader {

    public static final int cmd = 0x32;

    public static final int LENGTH = 2;

    //推荐杯子使能
    private int recommendEnable;

    public SetRecommendEnableRequest() {
    }

    // 第一个参数不使用
    public SetRecommendEnableRequest(int cmd, int recommendEnable) {
        this.recommendEnable = recommendEnable;
    }

    public int getRecommendEnable() {
        return recommendEnable;
    }

    public SetRecommendEnableRequest recommendEnable(int recommendEnable) {
        this.recommendEnable = recommendEnable;
        return this;
    }

    @Override
    public byte[] toBytes() {
        byte[] bytes = new byte[LENGTH];
        bytes[0] = (byte) cmd;
        // Only the low eight bits of recommendEnable are written, and valueOf reads the byte back
        // unsigned, giving 0 to 255.
        bytes[1] = (byte) ((recommendEnable) & 0xFF);
        return super.toFLPBytes(bytes);
    }

    public static SetRecommendEnableRequest valueOf(byte[] bytes) {
        byte[] bytes1 = getSubBytes(bytes);
        if (bytes1.length != LENGTH) {
            throw new RuntimeException("包长度错误");
        }
        // For example, a payload of 32 01 yields recommendEnable 1.
        return new SetRecommendEnableRequest().cmd(bytes1[0] & 0xff).recommendEnable(bytes1[1] & 0xff);
    }

    @Override
    public SetRecommendEnableRequest clone() {
        return BeanUtil.toBean(this, SetRecommendEnableRequest.class);
    }

    public static final int getLENGTH() {
        return LENGTH;
    }

    // 命令字固定，传入值被忽略
    public SetRecommendEnableRequest cmd(int cmd) {
        return this;
    }

    public int getCmd() {
        return cmd;
    }

}

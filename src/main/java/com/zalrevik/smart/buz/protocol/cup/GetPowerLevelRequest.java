/*
 * Builds and parses the request for the current battery level. Its payload is the single command
 * byte 0x26. toBytes wraps it with FLPHeader.toFLPBytes, and valueOf extracts it with getSubBytes.
 */
package com.zalrevik.smart.buz.protocol.cup;

import cn.hutool.core.bean.BeanUtil;

import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 获取当前电池电量
 */
public class GetPowerLevelRequest extends FLPHeader {

    /**
     * 命令字
     */
    public static final int cmd = 0x26;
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

    public static GetPowerLevelRequest valueOf(byte[] arg) {
        byte[] payload = getSubBytes(arg);
        if (payload.length != LENGTH) {
            // Only a payload of exactly one byte is accepted; any other length raises a
            // RuntimeException.
            throw new RuntimeException("包长度错误");
        }

        int cmdValue = payload[0] & 0xFF;

        return new GetPowerLevelRequest()
                .cmd(cmdValue);
    }

    @Override
    public GetPowerLevelRequest clone() {
        return BeanUtil.toBean(this, GetPowerLevelRequest.class);
    }

    public static final int getLENGTH() {
        return LENGTH;
    }

    /**
     * Returns this and discards the argument, so getCmd always yields 0x26.
     */
    public GetPowerLevelRequest cmd(int cmd) {
        return this;
    }

    public int getCmd() {
        return cmd;
    }

}

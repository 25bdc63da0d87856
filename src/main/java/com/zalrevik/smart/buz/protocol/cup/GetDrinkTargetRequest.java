/*
 * Builds and parses the one-byte request for the drink target. The payload is only the command
 * byte 0x31. toBytes wraps it with FLPHeader.toFLPBytes, and valueOf takes it back out of a framed
 * packet through getSubBytes.
 */
package com.zalrevik.smart.buz.protocol.cup;

import cn.hutool.core.bean.BeanUtil;

import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 获取饮水目标量
 */
public class GetDrinkTargetRequest extends FLPHeader {

    /**
     * 命令字
     */
    public static final int cmd = 0x31;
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

    public GetDrinkTargetRequest() {
    }

    public GetDrinkTargetRequest(int cmd) {
    }

    public static GetDrinkTargetRequest valueOf(byte[] arg) {
        byte[] payload = getSubBytes(arg);
        // Any payload that is not exactly one byte long is rejected with a RuntimeException.
        if (payload.length != LENGTH) {
            throw new RuntimeException("包长度错误");
        }

        int cmdValue = payload[0] & 0xFF;

        return new GetDrinkTargetRequest()
                .cmd(cmdValue);
    }

    @Override
    public GetDrinkTargetRequest clone() {
        return BeanUtil.toBean(this, GetDrinkTargetRequest.class);
    }

    public static final int getLENGTH() {
        return LENGTH;
    }

    /**
     * Returns this without storing the value, so getCmd keeps reporting the class constant 0x31
     * whatever byte was parsed.
     */
    public GetDrinkTargetRequest cmd(int cmd) {
        return this;
    }

    public int getCmd() {
        return cmd;
    }

}

/*
 * Encodes and decodes the reply holding the real-time temperature difference. Its payload is
 * command byte 0xA7 plus the value as two little-endian bytes. toBytes hands the payload to
 * FLPHeader.toFLPBytes, and valueOf checks the three-byte length before decoding.
 */
package com.zalrevik.smart.buz.protocol.cup;

import cn.hutool.core.bean.BeanUtil;

import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 获取实时温差
 */
public class GetDtsValueResponse extends FLPHeader {

    /**
     * 命令字
     */
    public static final int cmd = 0xA7;

    /**
     * 实时温差
     */
    private int dtsValue;

    /**
     * 包长度
     */
    public static final int LENGTH = 3;

    @Override
    public byte[] toBytes() {
        // Writes the low byte first: 300 (0x012C) becomes 2C 01, and bits above 16 are dropped.
        byte[] flPayload = new byte[]{
                (byte) cmd,
                (byte) ((dtsValue >> 0) & 0xFF),
                (byte) ((dtsValue >> 8) & 0xFF)
        };
        return super.toFLPBytes(flPayload);
    }

    public int getDtsValue() {
        return dtsValue;
    }

    public GetDtsValueResponse dtsValue(int dtsValue) {
        this.dtsValue = dtsValue;
        return this;
    }

    public static GetDtsValueResponse valueOf(byte[] arg) {
        byte[] payload = FLPHeader.getSubBytes(arg);
        if (payload.length != LENGTH) {
            throw new RuntimeException("包长度错误");
        }

        int cmdValue = payload[0] & 0xFF;
        // Decodes as unsigned, so 2C 01 gives 44 + 256 = 300, while -1, which toBytes writes as FF
        // FF, comes back as 65535.
        int dtsValueValue = (payload[1] & 0xFF) + ((payload[2] & 0xFF) << 8);

        return new GetDtsValueResponse()
                .cmd(cmdValue)
                .dtsValue(dtsValueValue);
    }

    @Override
    public GetDtsValueResponse clone() {
        return BeanUtil.toBean(this, GetDtsValueResponse.class);
    }

    public static final int getLENGTH() {
        return LENGTH;
    }

    public GetDtsValueResponse cmd(int cmd) {
        return this;
    }

    public int getCmd() {
        return cmd;
    }

}

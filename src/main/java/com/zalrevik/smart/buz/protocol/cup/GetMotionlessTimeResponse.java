/*
 * Encodes and decodes the reply holding the cup's motionless time. Its three-byte payload is
 * command byte 0xA9 followed by the time as an unsigned little-endian 16-bit number. toBytes
 * passes the payload to FLPHeader.toFLPBytes. valueOf validates the length of the payload from
 * getSubBytes and fills the object through the fluent setter.
 */
package com.zalrevik.smart.buz.protocol.cup;

import cn.hutool.core.bean.BeanUtil;

import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 获取杯子静止不动时间
 */
public class GetMotionlessTimeResponse extends FLPHeader {

    /**
     * 命令字
     */
    public static final int cmd = 0xA9;

    /**
     * 静止不动时间
     */
    private int motionlessTime;

    /**
     * 包长度
     */
    public static final int LENGTH = 3;

    @Override
    public byte[] toBytes() {
        // Splits the value into a low and a high byte, so 1000 (0x03E8) is sent as E8 03 and
        // anything above 65535 loses its upper bits.
        byte[] flPayload = new byte[]{
                (byte) cmd,
                (byte) ((motionlessTime >> 0) & 0xFF),
                (byte) ((motionlessTime >> 8) & 0xFF)
        };
        return super.toFLPBytes(flPayload);
    }

    public int getMotionlessTime() {
        return motionlessTime;
    }

    public GetMotionlessTimeResponse motionlessTime(int motionlessTime) {
        this.motionlessTime = motionlessTime;
        return this;
    }

    public static GetMotionlessTimeResponse valueOf(byte[] arg) {
        byte[] payload = FLPHeader.getSubBytes(arg);
        if (payload.length != LENGTH) {
            throw new RuntimeException("包长度错误");
        }

        int cmdValue = payload[0] & 0xFF;
        // Rebuilds the number from E8 03 as 232 + 3*256 = 1000, so the result is always between 0
        // and 65535.
        int motionlessTimeValue = (payload[1] & 0xFF) + ((payload[2] & 0xFF) << 8);

        return new GetMotionlessTimeResponse()
                .cmd(cmdValue)
                .motionlessTime(motionlessTimeValue);
    }

    @Override
    public GetMotionlessTimeResponse clone() {
        return BeanUtil.toBean(this, GetMotionlessTimeResponse.class);
    }

    public static final int getLENGTH() {
        return LENGTH;
    }

    public GetMotionlessTimeResponse cmd(int cmd) {
        return this;
    }

    public int getCmd() {
        return cmd;
    }

}

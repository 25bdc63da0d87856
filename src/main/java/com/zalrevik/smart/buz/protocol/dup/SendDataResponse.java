/*
 * Acknowledges a data chunk with reply code 0x92 and a 32-bit offset in a five-byte payload.
 * toBytes writes the offset lowest byte first into bytes 1 to 4 and frames the result through the
 * inherited toFLPBytes. valueOf logs the payload as uppercase hex and throws when its size is not
 * LENGTH; otherwise it rebuilds the offset from those four bytes.
 */
package com.zalrevik.smart.buz.protocol.dup;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.HexUtil;

import com.king.zxing.util.LogUtils;
import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 分片数据
 */
public class SendDataResponse extends FLPHeader {

    public static final int cmd = 0x92;

    public static final int LENGTH = 5;

    public int getCmd() {
        return cmd;
    }

    // The command code is fixed; this only keeps the parse chain fluent.
    public SendDataResponse cmd(int cmd) {
        return this;
    }

    public static final int getLENGTH() {
        return LENGTH;
    }

    private long offset;

    public long getOffset() {
        return offset;
    }

    public SendDataResponse offset(long offset) {
        this.offset = offset;
        return this;
    }

    @Override
    public byte[] toBytes() {

        byte[] bytes = new byte[LENGTH];
        bytes[0] = (byte) (cmd & 0xFF);

        // Only the low 32 bits of the long are sent; 0x0A0B0C0D becomes 0D 0C 0B 0A in bytes 1 to
        // 4.
        bytes[4] = (byte) ((offset >> 24) & 0xFF);
        bytes[3] = (byte) ((offset >> 16) & 0xFF);
        bytes[2] = (byte) ((offset >> 8) & 0xFF);
        bytes[1] = (byte) ((offset >> 0) & 0xFF);

        return super.toFLPBytes(bytes);
    }

    public static SendDataResponse valueOf(byte[] frameBytes) {
        byte[] payloadBytes = getSubBytes(frameBytes);
        if (payloadBytes.length != LENGTH) {
            LogUtils.e("" + HexUtil.encodeHexStr(payloadBytes, false));
            throw new RuntimeException("");
        }

        // Byte 0 goes to cmd(int), which keeps the constant, so only the payload size is actually
        // checked.
        return new SendDataResponse()
                .cmd((payloadBytes[0] & 0xFF))
                .offset(((payloadBytes[4] & 0xFF) << 24) + ((payloadBytes[3] & 0xFF) << 16) + ((payloadBytes[2] & 0xFF) << 8) + (payloadBytes[1] & 0xFF));
    }

    @Override
    public SendDataResponse clone() {
        return BeanUtil.toBean(this, SendDataResponse.class);
    }
}

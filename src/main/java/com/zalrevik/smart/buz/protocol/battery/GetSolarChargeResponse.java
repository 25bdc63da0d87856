/*
 * Encodes and parses the solar charge reply. Its five-byte body holds the command byte 0xad
 * followed by a 32-bit little-endian solar charge value. valueOf checks the length and reads the
 * value into a long; toBytes writes it back and hands the body to toFLPBytes.
 */
package com.zalrevik.smart.buz.protocol.battery;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.HexUtil;

import com.apkfuns.logutils.LogUtils;
import com.zalrevik.smart.buz.protocol.FLPHeader;

public class GetSolarChargeResponse extends FLPHeader {
    public final static int LENGTH = 5;

    public static int cmd = 0xad;

    /**
     * Not part of the body; only ia() sets it.
     */
    private String iaAddr;

    private long solarCharge;

    public String getIaAddr() {
        return iaAddr;
    }

    public GetSolarChargeResponse ia(String iaAddr) {
        this.iaAddr = iaAddr;
        return this;
    }

    @Override
    public byte[] toBytes() {
        // Only bits 0 to 31 of solarCharge are written, with the low byte at offset 1 and the high
        // byte at offset 4.
        byte[] bytes = new byte[LENGTH];
        bytes[0] = (byte) (cmd & 0xff);
        bytes[4] = (byte) ((solarCharge >> 24) & 0xff);
        bytes[3] = (byte) ((solarCharge >> 16) & 0xff);
        bytes[2] = (byte) ((solarCharge >> 8) & 0xff);
        bytes[1] = (byte) ((solarCharge >> 0) & 0xff);
        return super.toFLPBytes(bytes);
    }

    public int getCmd() {
        return cmd;
    }

    public long getSolarCharge() {
        return solarCharge;
    }

    public GetSolarChargeResponse solarCharge(long solarCharge) {
        this.solarCharge = solarCharge;
        return this;
    }

    public static GetSolarChargeResponse valueOf(byte[] bytes) {
        byte[] subBytes = getSubBytes(bytes);
        // Any length other than five bytes is logged as hex and rejected with a RuntimeException.
        if (subBytes.length != LENGTH) {
            LogUtils.e("包长度错误 {}", HexUtil.encodeHexStr(subBytes, false));
            throw new RuntimeException("包长度错误");
        }
        // The long cast on the top byte keeps the result unsigned: bytes 00 00 00 80 at offsets 1
        // to 4 give 2147483648, not a negative number.
        return new GetSolarChargeResponse()
                .cmd(subBytes[0] & 0xff)
                .solarCharge(((long) (subBytes[4] & 0xff) << 24) + ((subBytes[3] & 0xff) << 16) + ((subBytes[2] & 0xff) << 8) + (subBytes[1] & 0xff));
    }

    @Override
    public GetSolarChargeResponse clone() {
        // Copies through BeanUtil.toBean alone, with no fields set explicitly afterwards.
        return BeanUtil.toBean(this, GetSolarChargeResponse.class);
    }

    /**
     * Ignores the command byte and returns this; getCmd reports the static 0xad.
     */
    public GetSolarChargeResponse cmd(int cmd) {
        return this;
    }
}

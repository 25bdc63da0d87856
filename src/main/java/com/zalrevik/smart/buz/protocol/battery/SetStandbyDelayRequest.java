/*
 * Encodes and decodes the auto-standby request: a 13-byte payload of the command 0x27 followed by
 * three 4-byte little-endian delays, in the order device, LCD, AC. toBytes writes that layout and
 * passes it to toFLPBytes. valueOf reads it back in the same order through the fluent setters.
 */
package com.zalrevik.smart.buz.protocol.battery;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.HexUtil;

import com.apkfuns.logutils.LogUtils;
import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 设置自动待机时间
 */
public class SetStandbyDelayRequest extends FLPHeader {

    public static final int LENGTH = 13;
    public static int cmd = 0x27;
    /**
     * 系统待机时间
     */
    private long deviceStandbyDelay;
    /**
     * LCD背光超时
     */
    private long lcdStandbyDelay;
    /**
     * The third delay in the payload, written after lcdStandbyDelay.
     */
    private long acStandbyDelay;

    @Override
    public byte[] toBytes() {
        // LENGTH is 1 command byte plus three 4-byte delays, and index advances one position per
        // write. Only the low 32 bits of each long are sent, so 300 (0x12C) becomes 2C 01 00 00,
        // and -1 becomes FF FF FF FF.
        byte[] data = new byte[LENGTH];
        int index = 0;
        data[index++] = (byte) (cmd & 0xFF);
        // each delay is written as 4 bytes, least significant byte first
        data[index++] = (byte) ((deviceStandbyDelay >> 0) & 0xFF);
        data[index++] = (byte) ((deviceStandbyDelay >> 8) & 0xFF);
        data[index++] = (byte) ((deviceStandbyDelay >> 16) & 0xFF);
        data[index++] = (byte) ((deviceStandbyDelay >> 24) & 0xFF);

        data[index++] = (byte) ((lcdStandbyDelay >> 0) & 0xFF);
        data[index++] = (byte) ((lcdStandbyDelay >> 8) & 0xFF);
        data[index++] = (byte) ((lcdStandbyDelay >> 16) & 0xFF);
        data[index++] = (byte) ((lcdStandbyDelay >> 24) & 0xFF);

        data[index++] = (byte) ((acStandbyDelay >> 0) & 0xFF);
        data[index++] = (byte) ((acStandbyDelay >> 8) & 0xFF);
        data[index++] = (byte) ((acStandbyDelay >> 16) & 0xFF);
        data[index++] = (byte) ((acStandbyDelay >> 24) & 0xFF);
        return super.toFLPBytes(data);
    }

    public static SetStandbyDelayRequest valueOf(byte[] data) {
        data = getSubBytes(data);

        if(data.length != LENGTH) {
            LogUtils.e("包长度错误 {}", HexUtil.encodeHexStr(data, false));
            throw new RuntimeException("包长度错误");
        }

        // Java evaluates the chained calls' arguments left to right, so index steps through bytes
        // 0 to 12 in order. The long cast on each top byte makes the whole OR a long, so bytes 00
        // 00 00 80 give 2147483648 rather than a negative int. Every decoded delay therefore lies
        // between 0 and 4294967295.
        int index = 0;
        return new SetStandbyDelayRequest()
                .cmd(data[index++] & 0xFF)
                .deviceStandbyDelay(
                        (data[index++] & 0xFF) |
                        (data[index++] & 0xFF) << 8 |
                        (data[index++] & 0xFF) << 16 |
                        (long) (data[index++] & 0xFF) << 24
                )
                .lcdStandbyDelay(
                        (data[index++] & 0xFF) |
                        (data[index++] & 0xFF) << 8 |
                        (data[index++] & 0xFF) << 16 |
                        (long) (data[index++] & 0xFF) << 24
                )
                .acStandbyDelay(
                        (data[index++] & 0xFF) |
                        (data[index++] & 0xFF) << 8 |
                        (data[index++] & 0xFF) << 16 |
                        (long) (data[index++] & 0xFF) << 24
                );
    }

    public int getCmd() {
        return cmd;
    }

    public long getDeviceStandbyDelay() {
        return deviceStandbyDelay;
    }

    /**
     * Stores the value as given. It is only limited when toBytes keeps its low 32 bits.
     */
    public SetStandbyDelayRequest deviceStandbyDelay(long deviceStandbyDelay) {
        this.deviceStandbyDelay = deviceStandbyDelay;
        return this;
    }

    public long getLcdStandbyDelay() {
        return lcdStandbyDelay;
    }

    public SetStandbyDelayRequest lcdStandbyDelay(long lcdStandbyDelay) {
        this.lcdStandbyDelay = lcdStandbyDelay;
        return this;
    }

    public long getAcStandbyDelay() {
        return acStandbyDelay;
    }

    public SetStandbyDelayRequest acStandbyDelay(long acStandbyDelay) {
        this.acStandbyDelay = acStandbyDelay;
        return this;
    }

    @Override
    public SetStandbyDelayRequest clone() {
        return BeanUtil.toBean(this, SetStandbyDelayRequest.class);
    }

    // The command code is fixed; the value is ignored.
    public SetStandbyDelayRequest cmd(int cmd) {
        return this;
    }

}

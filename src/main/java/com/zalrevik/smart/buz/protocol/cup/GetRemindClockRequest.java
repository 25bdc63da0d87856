/*
 * Builds and parses the request for one reminder clock, chosen by index. Its two-byte payload is
 * command byte 0x2F followed by the clock index. toBytes frames the payload through
 * FLPHeader.toFLPBytes. valueOf takes the payload from getSubBytes, requires exactly two bytes and
 * restores the index through the fluent setter.
 */
package com.zalrevik.smart.buz.protocol.cup;

import cn.hutool.core.bean.BeanUtil;

import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 获取闹钟
 */
public class GetRemindClockRequest extends FLPHeader {

    /**
     * 命令字
     */
    public static final int cmd = 0x2F;

    /**
     * 闹钟索引
     */
    private int remindClockIndex;

    /**
     * 包长度
     */
    public static final int LENGTH = 2;

    @Override
    public byte[] toBytes() {
        // The index is cut to its low byte, so 258 would be sent as 2.
        byte[] flPayload = new byte[]{
                (byte) cmd,
                (byte) (remindClockIndex & 0xFF)
        };
        return super.toFLPBytes(flPayload);
    }

    public int getRemindClockIndex() {
        return remindClockIndex;
    }

    public GetRemindClockRequest remindClockIndex(int remindClockIndex) {
        this.remindClockIndex = remindClockIndex;
        return this;
    }

    public static GetRemindClockRequest valueOf(byte[] arg) {
        byte[] payload = getSubBytes(arg);
        // Anything other than the command byte plus one index byte throws a RuntimeException.
        if (payload.length != LENGTH) {
            throw new RuntimeException("包长度错误");
        }

        int cmdValue = payload[0] & 0xFF;
        // The index is read unsigned, giving a value from 0 to 255.
        int remindClockIndexValue = payload[1] & 0xFF;

        return new GetRemindClockRequest()
                .cmd(cmdValue)
                .remindClockIndex(remindClockIndexValue);
    }

    @Override
    public GetRemindClockRequest clone() {
        return BeanUtil.toBean(this, GetRemindClockRequest.class);
    }

    public static final int getLENGTH() {
        return LENGTH;
    }

    /**
     * Returns this without storing the argument, so getCmd always gives 0x2F.
     */
    public GetRemindClockRequest cmd(int cmd) {
        return this;
    }

    public int getCmd() {
        return cmd;
    }

}

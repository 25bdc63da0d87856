/*
 * Queries the device's version with a one-byte payload holding only command 0x10. toBytes frames
 * that byte through the inherited toFLPBytes. valueOf logs the payload as hex and throws unless it
 * is exactly one byte long.
 */
package com.zalrevik.smart.buz.protocol.dup;

import cn.hutool.core.util.HexUtil;

import com.apkfuns.logutils.LogUtils;
import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 查询设备端版本信息
 */
public class VersionRequest extends FLPHeader {

    public int getCmd() {
        return cmd;
    }

    // The command code is fixed; this only keeps the parse chain fluent.
    public VersionRequest cmd(int cmd) {
        return this;
    }

    public static final int cmd = 0x10;

    public static final int LENGTH = 1;

    public static final int getLENGTH() {
        return LENGTH;
    }

    @Override
    public byte[] toBytes() {

        byte[] bytes = new byte[]{(byte)(cmd & 0xFF)};

        return super.toFLPBytes(bytes);
    }


    public static VersionRequest valueOf(byte[] frameBytes) {
        byte[] payloadBytes = getSubBytes(frameBytes);
        if (payloadBytes.length != LENGTH) {
            LogUtils.e("" + HexUtil.encodeHexStr(payloadBytes, false));
            throw new RuntimeException("");
        }

        // The instance has no fields, so parsing amounts to the size check above.
        return new VersionRequest()
                .cmd((payloadBytes[0] & 0xFF));
    }

}

/*
 * Builds and parses the solar charge query, whose one-byte body holds only the static command byte
 * 0x2d.
 */
package com.zalrevik.smart.buz.protocol.battery;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.HexUtil;

import com.apkfuns.logutils.LogUtils;
import com.zalrevik.smart.buz.protocol.FLPHeader;

public class GetSolarChargeRequest extends FLPHeader {

    public final static int LENGTH = 1;

    public static int cmd = 0x2d;

    @Override
    public byte[] toBytes() {
        // The body is just the command byte, which toFLPBytes then wraps.
        return super.toFLPBytes(new byte[]{
                (byte) (cmd & 0xff)
        });
    }

    public GetSolarChargeRequest cmd(int cmd) {
        return this;
    }

    public int getCmd() {
        return cmd;
    }

    /**
     * Rejects any body that is not exactly one byte; that byte goes to cmd, which ignores it.
     */
    public static GetSolarChargeRequest valueOf(byte[] bytes) {
        byte[] subBytes = getSubBytes(bytes);
        if (subBytes.length != LENGTH) {
            LogUtils.e("包长度错误 {}", HexUtil.encodeHexStr(subBytes, false));
            throw new RuntimeException("包长度错误");
        }
        return new GetSolarChargeRequest()
                .cmd(subBytes[0] & 0xff);
    }

    /**
     * Copies through hutool BeanUtil.toBean; the command byte is static and shared.
     */
    @Override
    public GetSolarChargeRequest clone() {
        return BeanUtil.toBean(this, GetSolarChargeRequest.class);
    }
}

/*
 * Builds and parses the one-byte query for command 33. toBytes sends just that byte through the
 * inherited toFLPBytes, and valueOf rejects any payload from getSubBytes that is not exactly one
 * byte long.
 */
package com.zalrevik.smart.buz.protocol.battery;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.HexUtil;

import com.apkfuns.logutils.LogUtils;
import com.zalrevik.smart.buz.protocol.FLPHeader;

public class GetRuntimeRequest extends FLPHeader {
    public static final int LENGTH = 1;
    public static int cmd = 33;

    public int getCmd() {
        return cmd;
    }

    public GetRuntimeRequest cmd(int cmd) {
        return this;
    }

    @Override // com.zalrevik.smart.buz.protocol.FLPHeader
    public byte[] toBytes() {
        byte[] buf = {(byte) (cmd & 255)};
        return super.toFLPBytes(buf);
    }

    public static GetRuntimeRequest valueOf(byte[] data) {
        byte[] payload = getSubBytes(data);
        if (payload.length != 1) {
            LogUtils.e("包长度错误 {}", HexUtil.encodeHexStr(payload, false));
            throw new RuntimeException("包长度错误");
        }
        return new GetRuntimeRequest().cmd(payload[0] & 255);
    }

    @Override // com.zalrevik.smart.buz.protocol.FLPHeader
    public GetRuntimeRequest clone() {
        // Makes a new instance with Hutool's BeanUtil.toBean. The class has no instance fields and
        // cmd is static, so the copy sends the same byte.
        return BeanUtil.toBean(this, GetRuntimeRequest.class);
    }
}

/*
 * Builds and parses the one-byte query for command 44. toBytes frames that lone byte with the
 * inherited toFLPBytes, and valueOf takes the payload from getSubBytes, requires exactly one byte
 * and returns a fresh instance.
 */
package com.zalrevik.smart.buz.protocol.battery;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.HexUtil;

import com.apkfuns.logutils.LogUtils;
import com.zalrevik.smart.buz.protocol.FLPHeader;

public class GetMaintenanceRequest extends FLPHeader {
    public static final int LENGTH = 1;
    /**
     * Static and not final, so changing it alters what every instance sends and reports.
     */
    public static int cmd = 44;

    public int getCmd() {
        return cmd;
    }

    public GetMaintenanceRequest cmd(int cmd) {
        return this;
    }

    @Override // com.zalrevik.smart.buz.protocol.FLPHeader
    public byte[] toBytes() {
        byte[] buf = {(byte) (cmd & 255)};
        return super.toFLPBytes(buf);
    }

    public static GetMaintenanceRequest valueOf(byte[] data) {
        byte[] payload = getSubBytes(data);
        if (payload.length != 1) {
            LogUtils.e("包长度错误 {}", HexUtil.encodeHexStr(payload, false));
            throw new RuntimeException("包长度错误");
        }
        return new GetMaintenanceRequest().cmd(payload[0] & 255);
    }

    @Override // com.zalrevik.smart.buz.protocol.FLPHeader
    public GetMaintenanceRequest clone() {
        return BeanUtil.toBean(this, GetMaintenanceRequest.class);
    }
}

/*
 * Builds and parses the one-byte query whose whole payload is the command code 47. toBytes hands
 * that byte to the inherited toFLPBytes for framing, and valueOf strips a received frame with
 * getSubBytes and rebuilds an instance.
 */
package com.zalrevik.smart.buz.protocol.battery;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.HexUtil;

import com.apkfuns.logutils.LogUtils;
import com.zalrevik.smart.buz.protocol.FLPHeader;

public class GetDischargeTypeRequest extends FLPHeader {
    public static final int LENGTH = 1;
    public static int cmd = 47;

    @Override // com.zalrevik.smart.buz.protocol.FLPHeader
    public byte[] toBytes() {
        byte[] buf = {(byte) (cmd & 255)};
        return super.toFLPBytes(buf);
    }

    public int getCmd() {
        return cmd;
    }

    public GetDischargeTypeRequest cmd(int cmd) {
        return this;
    }

    public static GetDischargeTypeRequest valueOf(byte[] data) {
        byte[] payload = getSubBytes(data);
        // Any single byte passes this check; its value is not compared with cmd.
        if (payload.length != 1) {
            LogUtils.e("包长度错误 {}", HexUtil.encodeHexStr(payload, false));
            throw new RuntimeException("包长度错误");
        }
        return new GetDischargeTypeRequest().cmd(payload[0] & 255);
    }

    @Override // com.zalrevik.smart.buz.protocol.FLPHeader
    public GetDischargeTypeRequest clone() {
        return BeanUtil.toBean(this, GetDischargeTypeRequest.class);
    }
}

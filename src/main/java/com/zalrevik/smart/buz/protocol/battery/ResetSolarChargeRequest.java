/*
 * Encodes and decodes the one-byte reset-solar-charge request. toBytes places the command code
 * alone in the body passed to the inherited toFLPBytes, and valueOf checks that
 * FLPHeader.getSubBytes yields exactly one byte before returning a new instance.
 */
package com.zalrevik.smart.buz.protocol.battery;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.HexUtil;

import com.apkfuns.logutils.LogUtils;
import com.zalrevik.smart.buz.protocol.FLPHeader;

public class ResetSolarChargeRequest extends FLPHeader {
    public static final int LENGTH = 1;

    /**
     * Static and shared by all instances; with the high bit set it becomes 0xae, the response
     * code.
     */
    public static int cmd = 0x2e;

    @Override
    public byte[] toBytes(){
        final byte[] bytes = {
                (byte)(cmd & 0xff)
        };
        return super.toFLPBytes(bytes);
    }

    public int getCmd() {
        return cmd;
    }

    // The command code is fixed for this message type; the argument is ignored.
    public ResetSolarChargeRequest cmd(int cmd) {
        return this;
    }

    public static ResetSolarChargeRequest valueOf(byte[] bytes){
        byte[] bodyBytes = FLPHeader.getSubBytes(bytes);
        // Empty or longer bodies are logged as hex and rejected.
        if(bodyBytes.length != 1){
            LogUtils.e("包长度错误 {}", HexUtil.encodeHexStr(bodyBytes,false));
            throw new RuntimeException("包长度错误");
        }

        return new ResetSolarChargeRequest().cmd(bodyBytes[0] & 0xff);
    }

    @Override
    public ResetSolarChargeRequest clone() {
        return BeanUtil.toBean(this, ResetSolarChargeRequest.class);
    }
}

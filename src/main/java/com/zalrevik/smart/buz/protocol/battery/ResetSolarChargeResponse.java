/*
 * Encodes and decodes the reset-solar-charge reply, a body made of the command code 0xae alone.
 * toBytes passes it to the inherited toFLPBytes, and valueOf builds a new instance once
 * FLPHeader.getSubBytes returns a body of LENGTH bytes.
 */
package com.zalrevik.smart.buz.protocol.battery;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.HexUtil;

import com.apkfuns.logutils.LogUtils;
import com.zalrevik.smart.buz.protocol.FLPHeader;

public class ResetSolarChargeResponse extends FLPHeader {
    public static final int LENGTH = 1;

    public static int cmd = 0xae;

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
    public ResetSolarChargeResponse cmd(int cmd) {
        return this;
    }

    public static ResetSolarChargeResponse valueOf(byte[] bytes){
        byte[] bodyBytes = FLPHeader.getSubBytes(bytes);
        // This check uses LENGTH rather than a literal, so changing that constant changes which
        // bodies are accepted.
        if(bodyBytes.length != LENGTH){
            LogUtils.e("包长度错误 {}", HexUtil.encodeHexStr(bodyBytes,false));
            throw new RuntimeException("包长度错误");
        }

        return new ResetSolarChargeResponse().cmd(bodyBytes[0] & 0xff);
    }

    @Override
    public ResetSolarChargeResponse clone() {
        return BeanUtil.toBean(this, ResetSolarChargeResponse.class);
    }
}

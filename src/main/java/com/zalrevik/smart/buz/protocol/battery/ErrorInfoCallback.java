/*
 * Packs and parses the one-byte acknowledgement for command ID 0xA2. toBytes wraps that byte with
 * the inherited toFLPBytes, and valueOf accepts only a one-byte payload from getSubBytes, logging
 * it in hex and throwing otherwise.
 */
package com.zalrevik.smart.buz.protocol.battery;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.HexUtil;

import com.apkfuns.logutils.LogUtils;
import com.zalrevik.smart.buz.protocol.FLPHeader;

import lombok.NoArgsConstructor;

/**
 * 故障信息
 */
@NoArgsConstructor
public class ErrorInfoCallback extends FLPHeader {

    // 包长度
    public static final int LENGTH = 1;

    // 指令ID
    public static int cmd = 0xA2;

    // 打包
    @Override
    public byte[] toBytes() {
        return super.toFLPBytes(new byte[]{(byte) (cmd & 0xFF)});
    }

    public static ErrorInfoCallback valueOf(byte[] bytes){
        bytes = getSubBytes(bytes);
        if (bytes.length != LENGTH) {
            LogUtils.e("包长度错误 {}", HexUtil.encodeHexStr(bytes, false));
            throw new RuntimeException("包长度错误");
        }
        return new ErrorInfoCallback()
                .cmd(bytes[0] & 0xFF);
    }

    public int getCmd() {
        return cmd;
    }

    /**
     * Accepts and drops the parsed command byte, so getCmd reflects the static cmd field, not the
     * received value.
     */
    public ErrorInfoCallback cmd(int cmd) {
        return this;
    }

    @Override
    public ErrorInfoCallback clone() {
        return BeanUtil.toBean(this, ErrorInfoCallback.class);
    }
}

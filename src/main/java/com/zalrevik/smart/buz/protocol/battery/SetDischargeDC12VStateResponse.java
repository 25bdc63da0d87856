/*
 * Builds and parses the one-byte reply body for command 0x2A. toBytes emits the fixed 0xAA command
 * byte through the inherited toFLPBytes. valueOf accepts a received frame only when getSubBytes
 * leaves exactly one byte, and then returns a new instance.
 */
package com.zalrevik.smart.buz.protocol.battery;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.HexUtil;

import com.apkfuns.logutils.LogUtils;
import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 设置放电DC12V状态 应答
 */
public class SetDischargeDC12VStateResponse extends FLPHeader {
    public static final int LENGTH = 1;
    static public int cmd = 0xAA;

    @Override
    public byte[] toBytes() {
        byte[] data = new byte[LENGTH];
        data[0] = (byte) (cmd & 0xff);
        return super.toFLPBytes(data);
    }

    public int getCmd() {
        return SetDischargeDC12VStateResponse.cmd;
    }
    public SetDischargeDC12VStateResponse cmd(int cmd) {
        // cmd 为固定命令字，此处忽略传入值
        return this;
    }

    /**
     * Only the size is checked; the byte's value goes to cmd(int), which ignores it, so any
     * one-byte body parses successfully.
     */
    public static SetDischargeDC12VStateResponse valueOf(byte[] payload) {
        payload = getSubBytes(payload);
        if (payload.length != LENGTH){
            LogUtils.e("包长度错误 {}", HexUtil.encodeHexStr(payload, false));
            throw new RuntimeException("包长度错误");
        }

        return new SetDischargeDC12VStateResponse()
                .cmd(payload[0] & 0xff)
                ;
    }

    @Override
    public SetDischargeDC12VStateResponse clone() {
        return BeanUtil.toBean(this, SetDischargeDC12VStateResponse.class);
    }

}

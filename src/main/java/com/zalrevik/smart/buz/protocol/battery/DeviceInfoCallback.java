/*
 * Packs and parses the one-byte reply carrying command ID 0xA0. When the payload is not exactly
 * one byte, valueOf logs it as uppercase hex and then throws. The parsed object holds no state of
 * its own.
 */
package com.zalrevik.smart.buz.protocol.battery;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.HexUtil;

import com.apkfuns.logutils.LogUtils;
import com.zalrevik.smart.buz.protocol.FLPHeader;

import lombok.NoArgsConstructor;

/**
 * 设备信息回复
 */
@NoArgsConstructor
public class DeviceInfoCallback extends FLPHeader {

    // 包长度
    public static final int LENGTH = 1;

    // 指令ID
    public static int cmd = 0xA0;

    // 打包
    @Override
    public byte[] toBytes() {
        return super.toFLPBytes(new byte[]{(byte) (cmd & 0xFF)});
    }

    public static DeviceInfoCallback valueOf(byte[] bytes){
        bytes = getSubBytes(bytes);
        if (bytes.length != LENGTH) {
            LogUtils.e("包长度错误 {}", HexUtil.encodeHexStr(bytes, false));
            throw new RuntimeException("包长度错误");
        }
        return new DeviceInfoCallback()
                .cmd(bytes[0] & 0xFF);
    }

    public int getCmd() {
        return cmd;
    }

    /**
     * Returns this unchanged so valueOf can chain it; the passed value is ignored, and getCmd
     * keeps returning the static cmd.
     */
    public DeviceInfoCallback cmd(int cmd) {
        return this;
    }

    @Override
    public DeviceInfoCallback clone() {
        return BeanUtil.toBean(this, DeviceInfoCallback.class);
    }

}

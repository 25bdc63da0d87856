/*
 * Builds the one-byte request carrying command ID 0x20 and parses it back; valueOf logs a hex dump
 * and throws when the getSubBytes payload is not exactly one byte.
 */
package com.zalrevik.smart.buz.protocol.battery;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.HexUtil;

import com.apkfuns.logutils.LogUtils;
import com.zalrevik.smart.buz.protocol.FLPHeader;

import lombok.NoArgsConstructor;

/**
 * 获取设备信息
 */
@NoArgsConstructor
public class GetDeviceInfoRequest extends FLPHeader {

    // 包长度
    public static final int LENGTH = 1;

    // 指令ID
    public static int cmd = 0x20;

    // 打包
    @Override
    public byte[] toBytes() {
        return super.toFLPBytes(new byte[]{(byte) (cmd & 0xFF)});
    }

    public int getCmd() {
        return cmd;
    }

    public static GetDeviceInfoRequest valueOf(byte[] bytes){
        bytes = getSubBytes(bytes);
        if (bytes.length != LENGTH) {
            LogUtils.e("包长度错误 {}", HexUtil.encodeHexStr(bytes, false));
            throw new RuntimeException("包长度错误");
        }
        return new GetDeviceInfoRequest()
                .cmd(bytes[0] & 0xFF);
    }

    /**
     * Returns this without storing the argument, so a parsed request holds nothing from the
     * packet, and getCmd returns the static cmd value.
     */
    public GetDeviceInfoRequest cmd(int cmd) {
        return this;
    }

    @Override
    public GetDeviceInfoRequest clone() {
        return BeanUtil.toBean(this, GetDeviceInfoRequest.class);
    }

}

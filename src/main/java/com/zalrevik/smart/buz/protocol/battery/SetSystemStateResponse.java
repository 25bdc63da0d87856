/*
 * Handles the system-state reply, whose payload is only the command byte 0xA2. toBytes frames it
 * with the inherited toFLPBytes, and valueOf rebuilds it.
 */
package com.zalrevik.smart.buz.protocol.battery;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.HexUtil;

import com.apkfuns.logutils.LogUtils;
import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 系统状态设置回应
 */
public class SetSystemStateResponse extends FLPHeader {

    public static final int LENGTH = 1;
    public static int cmd = 0xA2;

    @Override
    public byte[] toBytes() {
        byte[] data = new byte[] {(byte) (cmd & 0xFF)};
        return super.toFLPBytes(data);
    }

    public int getCmd() {
        return cmd;
    }

    /**
     * Checks length alone: one byte gives a fresh instance, and any other size is logged in hex
     * and thrown as a RuntimeException.
     */
    public static SetSystemStateResponse valueOf(byte[] data) {
        data = getSubBytes(data);

        if(data.length != LENGTH) {
            LogUtils.e("包长度错误 {}", HexUtil.encodeHexStr(data, false));
            throw new RuntimeException("包长度错误");
        }

        return new SetSystemStateResponse().cmd(data[0] & 0xFF);
    }

    /**
     * Produces the copy with hutool's BeanUtil.toBean rather than Object.clone.
     */
    @Override
    public SetSystemStateResponse clone() {
        return BeanUtil.toBean(this, SetSystemStateResponse.class);
    }

    // The command code is fixed; the value is ignored.
    public SetSystemStateResponse cmd(int cmd) {
        return this;
    }

}

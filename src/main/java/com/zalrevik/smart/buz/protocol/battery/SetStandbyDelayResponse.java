/*
 * Handles the reply to the auto-standby setting, a one-byte payload of 0xA7. toBytes frames it
 * through toFLPBytes, and valueOf decodes it.
 */
package com.zalrevik.smart.buz.protocol.battery;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.HexUtil;

import com.apkfuns.logutils.LogUtils;
import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 设置自动待机时间回应
 */
public class SetStandbyDelayResponse extends FLPHeader {

    public static final int LENGTH = 1;
    public static int cmd = 0xA7;

    @Override
    public byte[] toBytes() {
        byte[] data = new byte[] {(byte) (cmd & 0xFF)};
        return super.toFLPBytes(data);
    }

    /**
     * A payload other than exactly one byte is logged and rejected with a RuntimeException. A
     * one-byte payload of any value is accepted, since cmd ignores it.
     */
    public static SetStandbyDelayResponse valueOf(byte[] data) {
        data = getSubBytes(data);

        if(data.length != LENGTH) {
            LogUtils.e("包长度错误 {}", HexUtil.encodeHexStr(data, false));
            throw new RuntimeException("包长度错误");
        }

        return new SetStandbyDelayResponse().cmd(data[0] & 0xFF);
    }

    public int getCmd() {
        return cmd;
    }

    @Override
    public SetStandbyDelayResponse clone() {
        return BeanUtil.toBean(this, SetStandbyDelayResponse.class);
    }

    // The command code is fixed; the value is ignored.
    public SetStandbyDelayResponse cmd(int cmd) {
        return this;
    }

}

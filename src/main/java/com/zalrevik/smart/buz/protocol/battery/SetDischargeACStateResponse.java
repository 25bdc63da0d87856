/*
 * Represents the reply to command 0x28 as a body holding only the command byte 0xA8. toBytes emits
 * that byte through the inherited toFLPBytes, and valueOf checks that the getSubBytes result is
 * one byte long before returning a fresh instance.
 */
package com.zalrevik.smart.buz.protocol.battery;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.HexUtil;

import com.apkfuns.logutils.LogUtils;
import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 设置放电AC状态 应答
 */
public class SetDischargeACStateResponse extends FLPHeader {
    public static final int LENGTH = 1;
    static public int cmd = 0xA8;

    @Override
    public byte[] toBytes() {
        byte[] data = new byte[LENGTH];
        data[0] = (byte) (cmd & 0xff);
        return super.toFLPBytes(data);
    }

    public int getCmd() {
        return SetDischargeACStateResponse.cmd;
    }
    public SetDischargeACStateResponse cmd(int cmd) {
        // cmd 为固定命令字，此处忽略传入值
        return this;
    }

    public static SetDischargeACStateResponse valueOf(byte[] payload) {
        payload = getSubBytes(payload);
        if (payload.length != LENGTH){
            LogUtils.e("包长度错误 {}", HexUtil.encodeHexStr(payload, false));
            throw new RuntimeException("包长度错误");
        }

        // The single byte is read but discarded by cmd(int), so the result reports 0xA8 from the
        // static field whatever byte arrived.
        return new SetDischargeACStateResponse()
                .cmd(payload[0] & 0xff)
                ;
    }

    @Override
    public SetDischargeACStateResponse clone() {
        return BeanUtil.toBean(this, SetDischargeACStateResponse.class);
    }

}

/*
 * Builds and parses the one-byte reply body for command 0x29, whose reply code 0xA9 is the request
 * code with the high bit set. toBytes frames only that byte through the inherited toFLPBytes.
 * valueOf logs the hex body and throws when getSubBytes does not leave exactly one byte.
 */
package com.zalrevik.smart.buz.protocol.battery;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.HexUtil;

import com.apkfuns.logutils.LogUtils;
import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 设置放电DC状态 应答
 */
public class SetDischargeDCStateResponse extends FLPHeader {
    /**
     * Both the body allocated in toBytes and the size check in valueOf use this value, so a reply
     * that carries extra fields must raise it.
     */
    public static final int LENGTH = 1;
    static public int cmd = 0xA9;

    @Override
    public byte[] toBytes() {
        byte[] data = new byte[LENGTH];
        data[0] = (byte) (cmd & 0xff);
        return super.toFLPBytes(data);
    }

    public int getCmd() {
        return SetDischargeDCStateResponse.cmd;
    }
    public SetDischargeDCStateResponse cmd(int cmd) {
        // cmd 为固定命令字，此处忽略传入值
        return this;
    }

    public static SetDischargeDCStateResponse valueOf(byte[] payload) {
        payload = getSubBytes(payload);
        if (payload.length != LENGTH){
            LogUtils.e("包长度错误 {}", HexUtil.encodeHexStr(payload, false));
            throw new RuntimeException("包长度错误");
        }

        return new SetDischargeDCStateResponse()
                .cmd(payload[0] & 0xff)
                ;
    }

    @Override
    public SetDischargeDCStateResponse clone() {
        return BeanUtil.toBean(this, SetDischargeDCStateResponse.class);
    }

}

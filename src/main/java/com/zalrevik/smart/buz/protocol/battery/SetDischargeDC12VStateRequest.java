/*
 * Encodes and decodes the two-byte request body for command 0x2A, which holds one state byte.
 * toBytes writes the command at index 0 and the state at index 1, then wraps them with the
 * inherited toFLPBytes. valueOf reverses this after getSubBytes and throws a RuntimeException
 * unless exactly two bytes remain.
 */
package com.zalrevik.smart.buz.protocol.battery;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.HexUtil;

import com.apkfuns.logutils.LogUtils;
import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 设置放电DC12V状态 请求
 */
public class SetDischargeDC12VStateRequest extends FLPHeader {
    public static final int LENGTH = 2;
    /**
     * 0x2A pairs with the reply code 0xAA, the same value with the high bit set.
     */
    static public int cmd = 0x2A;

    /**
     * 放电DC12V状态
     */
    private int dischargeDC12VState;

    public int getCmd() {
        return SetDischargeDC12VStateRequest.cmd;
    }

    public SetDischargeDC12VStateRequest cmd(int cmd) {
        // cmd 为固定命令字，此处忽略传入值
        return this;
    }

    public int getDischargeDC12VState() {
        return this.dischargeDC12VState;
    }

    public SetDischargeDC12VStateRequest dischargeDC12VState(int dischargeDC12VState) {
        this.dischargeDC12VState = dischargeDC12VState;
        return this;
    }

    @Override
    public byte[] toBytes() {
        byte[] data = new byte[LENGTH];
        data[0] = (byte) (cmd & 0xff);
        data[1] =  (byte) (dischargeDC12VState & 0xff);
        return super.toFLPBytes(data);
    }

    public static SetDischargeDC12VStateRequest valueOf(byte[] payload) {
        payload = getSubBytes(payload);
        if (payload.length != LENGTH){
            LogUtils.e("包长度错误 {}", HexUtil.encodeHexStr(payload, false));
            throw new RuntimeException("包长度错误");
        }

        // A body of 0x2A 0x01 yields a state of 1, and a state byte of 0x80 yields 128 because of
        // the unsigned mask.
        return new SetDischargeDC12VStateRequest()
                .cmd(payload[0] & 0xff)
                .dischargeDC12VState(payload[1] & 0xff)
                ;
    }

    @Override
    public SetDischargeDC12VStateRequest clone() {
        return BeanUtil.toBean(this, SetDischargeDC12VStateRequest.class);
    }

}

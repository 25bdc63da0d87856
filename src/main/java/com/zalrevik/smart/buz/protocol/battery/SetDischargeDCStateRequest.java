/*
 * Encodes and decodes the two-byte request body for command 0x29, which carries a single DC
 * discharge state. Callers set the state fluently and call toBytes, which produces [0x29, state]
 * and hands it to the inherited toFLPBytes. valueOf applies getSubBytes to an incoming frame,
 * requires exactly two bytes and rebuilds the request.
 */
package com.zalrevik.smart.buz.protocol.battery;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.HexUtil;

import com.apkfuns.logutils.LogUtils;
import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 设置放电DC状态 请求
 */
public class SetDischargeDCStateRequest extends FLPHeader {
    public static final int LENGTH = 2;
    static public int cmd = 0x29;

    /**
     * 放电DC状态
     */
    private int dischargeDCState;

    @Override
    public byte[] toBytes() {
        byte[] data = new byte[LENGTH];
        data[0] = (byte) (cmd & 0xff);
        // Values wider than a byte lose their upper bits here; for example, 257 is written as 1.
        data[1] =  (byte) (dischargeDCState & 0xff);
        return super.toFLPBytes(data);
    }

    public int getCmd() {
        return SetDischargeDCStateRequest.cmd;
    }
    public SetDischargeDCStateRequest cmd(int cmd) {
        // cmd 为固定命令字，此处忽略传入值
        return this;
    }

    public int getDischargeDCState() {
        return this.dischargeDCState;
    }
    public SetDischargeDCStateRequest dischargeDCState(int dischargeDCState) {
        this.dischargeDCState = dischargeDCState;
        return this;
    }

    public static SetDischargeDCStateRequest valueOf(byte[] payload) {
        payload = getSubBytes(payload);
        if (payload.length != LENGTH){
            LogUtils.e("包长度错误 {}", HexUtil.encodeHexStr(payload, false));
            throw new RuntimeException("包长度错误");
        }

        return new SetDischargeDCStateRequest()
                .cmd(payload[0] & 0xff)
                .dischargeDCState(payload[1] & 0xff)
                ;
    }

    /**
     * Returns a separate instance built by hutool's BeanUtil.toBean rather than by Object.clone.
     */
    @Override
    public SetDischargeDCStateRequest clone() {
        return BeanUtil.toBean(this, SetDischargeDCStateRequest.class);
    }

}

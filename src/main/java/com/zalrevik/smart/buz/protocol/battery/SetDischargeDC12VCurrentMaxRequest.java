/*
 * Encodes and decodes the two-byte request body for command 0x24, which carries one value byte.
 * The value is set with dischargeDC12VCurrentMax(...), serialised by toBytes as [cmd, value] and
 * framed by the inherited toFLPBytes. valueOf strips a received frame with getSubBytes, requires
 * exactly two bytes and rebuilds the object.
 */
package com.zalrevik.smart.buz.protocol.battery;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.HexUtil;

import com.apkfuns.logutils.LogUtils;
import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 设置放电DC12V电流上限 请求
 */
public class SetDischargeDC12VCurrentMaxRequest extends FLPHeader {
    public static final int LENGTH = 2;
    static public int cmd = 0x24;

    /**
     * 放电DC12V电流上限
     */
    private int dischargeDC12VCurrentMax;

    @Override
    public byte[] toBytes() {
        byte[] data = new byte[LENGTH];
        data[0] = (byte) (cmd & 0xff);
        // No unit or scaling is applied here; only value & 0xff is sent, so 20 goes out as 0x14.
        data[1] =  (byte) (dischargeDC12VCurrentMax & 0xff);
        return super.toFLPBytes(data);
    }

    public int getCmd() {
        return SetDischargeDC12VCurrentMaxRequest.cmd;
    }
    public SetDischargeDC12VCurrentMaxRequest cmd(int cmd) {
        // cmd 为固定命令字，此处忽略传入值
        return this;
    }

    public int getDischargeDC12VCurrentMax() {
        return this.dischargeDC12VCurrentMax;
    }
    public SetDischargeDC12VCurrentMaxRequest dischargeDC12VCurrentMax(int dischargeDC12VCurrentMax) {
        this.dischargeDC12VCurrentMax = dischargeDC12VCurrentMax;
        return this;
    }

    public static SetDischargeDC12VCurrentMaxRequest valueOf(byte[] payload) {
        payload = getSubBytes(payload);
        if (payload.length != LENGTH){
            LogUtils.e("包长度错误 {}", HexUtil.encodeHexStr(payload, false));
            throw new RuntimeException("包长度错误");
        }

        return new SetDischargeDC12VCurrentMaxRequest()
                .cmd(payload[0] & 0xff)
                .dischargeDC12VCurrentMax(payload[1] & 0xff)
                ;
    }

    /**
     * Copies into a new instance through hutool's BeanUtil.toBean instead of calling Object.clone.
     */
    @Override
    public SetDischargeDC12VCurrentMaxRequest clone() {
        return BeanUtil.toBean(this, SetDischargeDC12VCurrentMaxRequest.class);
    }

}

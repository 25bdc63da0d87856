/*
 * Encodes and decodes the previous-track request, a payload of the single command byte 0x33.
 * toBytes frames it via toFLPBytes, and valueOf checks it and rebuilds an instance.
 */
package com.zalrevik.smart.buz.protocol.battery;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.HexUtil;

import com.apkfuns.logutils.LogUtils;
import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 上一首
 */
public class SetMusicPrevRequest extends FLPHeader {

    public static final int LENGTH = 1;
    /**
     * Static field: one value is shared by all instances and read on every toBytes call.
     */
    public static int cmd = 0x33;

    @Override
    public byte[] toBytes() {
        byte[] data = new byte[] {(byte) (cmd & 0xFF)};
        return super.toFLPBytes(data);
    }

    public int getCmd() {
        return cmd;
    }

    /**
     * Length is the only check. A one-byte payload of any value yields an instance; anything else
     * is logged and thrown as a RuntimeException.
     */
    public static SetMusicPrevRequest valueOf(byte[] data) {
        data = getSubBytes(data);

        if(data.length != LENGTH) {
            LogUtils.e("包长度错误 {}", HexUtil.encodeHexStr(data, false));
            throw new RuntimeException("包长度错误");
        }

        return new SetMusicPrevRequest().cmd(data[0] & 0xFF);
    }

    @Override
    public SetMusicPrevRequest clone() {
        return BeanUtil.toBean(this, SetMusicPrevRequest.class);
    }

    // The command code is fixed; the value is ignored.
    public SetMusicPrevRequest cmd(int cmd) {
        return this;
    }

}

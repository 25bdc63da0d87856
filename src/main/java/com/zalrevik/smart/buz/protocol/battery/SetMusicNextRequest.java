/*
 * Encodes and decodes the next-track request, whose payload is only the command byte 0x34. toBytes
 * wraps it with the inherited toFLPBytes, and valueOf parses it back, so the class carries no
 * other state.
 */
package com.zalrevik.smart.buz.protocol.battery;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.HexUtil;

import com.apkfuns.logutils.LogUtils;
import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 下一首
 */
public class SetMusicNextRequest extends FLPHeader {

    public static final int LENGTH = 1;
    public static int cmd = 0x34;

    @Override
    public byte[] toBytes() {
        byte[] data = new byte[] {(byte) (cmd & 0xFF)};
        return super.toFLPBytes(data);
    }

    public int getCmd() {
        return cmd;
    }

    /**
     * Rejects any payload that is not exactly LENGTH long by logging it and throwing. An accepted
     * byte is passed to cmd and dropped.
     */
    public static SetMusicNextRequest valueOf(byte[] data) {
        data = getSubBytes(data);

        if(data.length != LENGTH) {
            LogUtils.e("包长度错误 {}", HexUtil.encodeHexStr(data, false));
            throw new RuntimeException("包长度错误");
        }

        return new SetMusicNextRequest().cmd(data[0] & 0xFF);
    }

    @Override
    public SetMusicNextRequest clone() {
        return BeanUtil.toBean(this, SetMusicNextRequest.class);
    }

    // The command code is fixed; the value is ignored.
    public SetMusicNextRequest cmd(int cmd) {
        return this;
    }

}

/*
 * Handles the previous-track reply, whose payload is only 0xB3. toBytes sends that byte through
 * the inherited framing, and valueOf accepts a payload of exactly that size.
 */
package com.zalrevik.smart.buz.protocol.battery;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.HexUtil;

import com.apkfuns.logutils.LogUtils;
import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 上一首回应
 */
public class SetMusicPrevResponse extends FLPHeader {

    public static final int LENGTH = 1;
    public static int cmd = 0xB3;

    @Override
    public byte[] toBytes() {
        byte[] data = new byte[] {(byte) (cmd & 0xFF)};
        return super.toFLPBytes(data);
    }

    /**
     * getSubBytes runs first, so the length test applies to what it returns. On a mismatch, the
     * bytes are logged in hex before the RuntimeException is thrown.
     */
    public static SetMusicPrevResponse valueOf(byte[] data) {
        data = getSubBytes(data);

        if(data.length != LENGTH) {
            LogUtils.e("包长度错误 {}", HexUtil.encodeHexStr(data, false));
            throw new RuntimeException("包长度错误");
        }

        return new SetMusicPrevResponse().cmd(data[0] & 0xFF);
    }

    public int getCmd() {
        return cmd;
    }

    @Override
    public SetMusicPrevResponse clone() {
        return BeanUtil.toBean(this, SetMusicPrevResponse.class);
    }

    // The command code is fixed; the value is ignored.
    public SetMusicPrevResponse cmd(int cmd) {
        return this;
    }

}

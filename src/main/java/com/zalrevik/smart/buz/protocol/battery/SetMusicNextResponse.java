/*
 * Handles the reply to the next-track request: a one-byte payload holding 0xB4. toBytes builds it
 * through toFLPBytes, and valueOf decodes it.
 */
package com.zalrevik.smart.buz.protocol.battery;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.HexUtil;

import com.apkfuns.logutils.LogUtils;
import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 下一首回应
 */
public class SetMusicNextResponse extends FLPHeader {

    public static final int LENGTH = 1;
    public static int cmd = 0xB4;

    /**
     * Masking with 0xFF keeps the low 8 bits before the narrowing cast, so 0xB4 is sent as the
     * byte 0xB4.
     */
    @Override
    public byte[] toBytes() {
        byte[] data = new byte[] {(byte) (cmd & 0xFF)};
        return super.toFLPBytes(data);
    }

    public int getCmd() {
        return cmd;
    }

    /**
     * Any frame that getSubBytes does not reduce to exactly one byte ends in a RuntimeException.
     */
    public static SetMusicNextResponse valueOf(byte[] data) {
        data = getSubBytes(data);

        if(data.length != LENGTH) {
            LogUtils.e("包长度错误 {}", HexUtil.encodeHexStr(data, false));
            throw new RuntimeException("包长度错误");
        }

        return new SetMusicNextResponse().cmd(data[0] & 0xFF);
    }

    @Override
    public SetMusicNextResponse clone() {
        return BeanUtil.toBean(this, SetMusicNextResponse.class);
    }

    // The command code is fixed; the value is ignored.
    public SetMusicNextResponse cmd(int cmd) {
        return this;
    }

}

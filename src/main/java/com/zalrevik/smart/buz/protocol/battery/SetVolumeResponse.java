/*
 * Builds and parses the one-byte payload for a volume change, which holds only the command byte
 * 0xB2. valueOf checks that getSubBytes yields exactly one byte; otherwise it logs that payload in
 * hex and throws.
 */
package com.zalrevik.smart.buz.protocol.battery;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.HexUtil;

import com.apkfuns.logutils.LogUtils;
import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * @description : 音量广播
 **/
public class SetVolumeResponse extends FLPHeader {
    public static final int LENGTH = 1;

    @Override
    public byte[] toBytes()
    {
        byte[] bytes = new byte[LENGTH];
        bytes[0] = (byte)((cmd >> 0) & 0xff);

        return super.toFLPBytes(bytes);
    }

    public int getCmd() {
        return cmd;
    }

    public SetVolumeResponse cmd(int cmd) {
        return this;
    }

    public static SetVolumeResponse valueOf(byte[] src)
    {
        SetVolumeResponse temp = new SetVolumeResponse();
        byte[] bytes = FLPHeader.getSubBytes(src);
        if (bytes.length != LENGTH)
        {
            LogUtils.e("包长度错误 {}", HexUtil.encodeHexStr(bytes,false));
            throw new RuntimeException("包长度错误");
        }
        // The byte is read but not compared with cmd, so any one-byte payload decodes to an
        // instance.
        temp.cmd((bytes[0] & 0xFF) << 0);

        return temp;
    }

    /**
     * 0xB2 is the SetVolumeRequest code 0x32 with the top bit set, the same pairing seen with
     * 0x30/0xB0 and 0x33/0xB3 in the cup messages.
     */
    public static int cmd = 0xB2;

    @Override
    public SetVolumeResponse clone() {
        SetVolumeResponse temp = BeanUtil.toBean(this, SetVolumeResponse.class);
        return temp;
    }


}

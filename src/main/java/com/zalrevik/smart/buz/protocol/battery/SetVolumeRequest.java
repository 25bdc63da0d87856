/*
 * Builds and parses the two-byte volume-setting payload: a command byte taken from the static cmd,
 * then the volume byte. toBytes passes the payload to the inherited toFLPBytes. valueOf takes the
 * payload from getSubBytes, checks its size and reads the volume back.
 */
package com.zalrevik.smart.buz.protocol.battery;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.HexUtil;

import com.apkfuns.logutils.LogUtils;
import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * @description : 设置音量
 **/
public class SetVolumeRequest extends FLPHeader {
    public static final int LENGTH = 2;

    private int volume;

    @Override
    public byte[] toBytes()
    {
        byte[] bytes = new byte[LENGTH];
        bytes[0] = (byte)((cmd >> 0) & 0xff);
        // Only the low 8 bits are sent, so the volume must lie in 0–255; 300 (0x12C) would go out
        // as 0x2C, which is 44.
        bytes[1] = (byte)((volume >> 0) & 0xff);

        return super.toFLPBytes(bytes);
    }

    public int getCmd() {
        return cmd;
    }

    public SetVolumeRequest cmd(int cmd) {
        return this;
    }

    public int getVolume() {
        return volume;
    }

    public SetVolumeRequest volume(int volume) {
        this.volume = volume;
        return this;
    }

    public static SetVolumeRequest valueOf(byte[] src)
    {
        SetVolumeRequest temp = new SetVolumeRequest();
        byte[] bytes = FLPHeader.getSubBytes(src);
        if (bytes.length != LENGTH)
        {
            LogUtils.e("包长度错误 {}", HexUtil.encodeHexStr(bytes,false));
            throw new RuntimeException("包长度错误");
        }
        // bytes[0] is not compared with cmd, so any two-byte payload is accepted, and the volume
        // always comes back in 0–255.
        temp.cmd((bytes[0] & 0xFF) << 0).volume((bytes[1] & 0xFF) << 0);

        return temp;
    }

    public static int cmd = 0x32;

    @Override
    public SetVolumeRequest clone() {
        SetVolumeRequest temp = BeanUtil.toBean(this, SetVolumeRequest.class);
        return temp;
    }


}

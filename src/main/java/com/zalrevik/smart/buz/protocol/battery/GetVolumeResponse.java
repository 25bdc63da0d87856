/*
 * Encodes and decodes the three-byte get-volume reply: the command code, the volume and an audio
 * flag, each one unsigned byte in that order. toBytes packs them and passes the body to the
 * inherited toFLPBytes. valueOf reads the same positions back from FLPHeader.getSubBytes, so both
 * methods must change together if the layout changes.
 */
package com.zalrevik.smart.buz.protocol.battery;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.HexUtil;

import com.apkfuns.logutils.LogUtils;
import com.zalrevik.smart.buz.protocol.FLPHeader;

public class GetVolumeResponse extends FLPHeader {
    public static final int LENGTH = 3;

    public static int cmd = 0xb1;
    private int volume;
    private int isPlayAudio;

    @Override
    public byte[] toBytes(){
        // Only the low eight bits of each field are sent, so a volume of 300 (0x12C) goes out as
        // 0x2C, that is 44.
        final byte[] bytes = {
                (byte)(cmd & 0xff),
                (byte)(volume & 0xff),
                (byte)(isPlayAudio & 0xff)
        };
        return super.toFLPBytes(bytes);
    }

    public int getCmd() {
        return cmd;
    }

    // The command code is fixed for this message type; the argument is ignored.
    public GetVolumeResponse cmd(int cmd) {
        return this;
    }

    public int getVolume() {
        return volume;
    }

    public GetVolumeResponse volume(int volume) {
        this.volume = volume;
        return this;
    }

    public int getIsPlayAudio() {
        return isPlayAudio;
    }

    public GetVolumeResponse isPlayAudio(int isPlayAudio) {
        this.isPlayAudio = isPlayAudio;
        return this;
    }

    public static GetVolumeResponse valueOf(byte[] bytes){
        byte[] bodyBytes = FLPHeader.getSubBytes(bytes);
        if(bodyBytes.length != LENGTH){
            LogUtils.e("包长度错误 {}", HexUtil.encodeHexStr(bodyBytes,false));
            throw new RuntimeException("包长度错误");
        }

        // Masking with 0xff reads each signed byte as 0 to 255, so a byte 0xC8 yields 200 rather
        // than -56.
        return new GetVolumeResponse()
                .cmd(bodyBytes[0] & 0xff)
                .volume(bodyBytes[1] & 0xff)
                .isPlayAudio(bodyBytes[2] & 0xff)
                ;
    }

    @Override
    public GetVolumeResponse clone() {
        return BeanUtil.toBean(this, GetVolumeResponse.class);
    }
}

/*
 * Encodes and decodes the one-byte get-volume request. toBytes passes the command code as the
 * whole body to the inherited toFLPBytes, and valueOf checks the body from FLPHeader.getSubBytes
 * before building a fresh instance.
 */
package com.zalrevik.smart.buz.protocol.battery;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.HexUtil;

import com.apkfuns.logutils.LogUtils;
import com.zalrevik.smart.buz.protocol.FLPHeader;

public class GetVolumeRequest extends FLPHeader {
    public static final int LENGTH = 1;

    /**
     * Static, so all instances share it; 0x31 with the high bit set gives the response code 0xb1.
     */
    public static int cmd = 0x31;

    @Override
    public byte[] toBytes(){
        final byte[] bytes = {
                (byte)(cmd & 0xff)
        };
        return super.toFLPBytes(bytes);
    }

    public int getCmd() {
        return cmd;
    }

    // The command code is fixed for this message type; the argument is ignored.
    public GetVolumeRequest cmd(int cmd) {
        return this;
    }

    public static GetVolumeRequest valueOf(byte[] bytes){
        byte[] bodyBytes = FLPHeader.getSubBytes(bytes);
        // Any body that is not exactly one byte, empty included, is logged as hex and rejected.
        if(bodyBytes.length != 1){
            LogUtils.e("包长度错误 {}", HexUtil.encodeHexStr(bodyBytes,false));
            throw new RuntimeException("包长度错误");
        }

        return new GetVolumeRequest().cmd(bodyBytes[0] & 0xff);
    }

    @Override
    public GetVolumeRequest clone() {
        return BeanUtil.toBean(this, GetVolumeRequest.class);
    }
}

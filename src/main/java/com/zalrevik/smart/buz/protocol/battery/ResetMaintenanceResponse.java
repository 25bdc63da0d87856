/*
 * Encodes and decodes the reset-maintenance reply, whose body is only the command code. toBytes
 * hands that single byte to the inherited toFLPBytes, and valueOf rebuilds an instance from a
 * one-byte body taken by FLPHeader.getSubBytes.
 */
package com.zalrevik.smart.buz.protocol.battery;

import android.util.Log;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.HexUtil;

import com.zalrevik.smart.buz.protocol.FLPHeader;

public class ResetMaintenanceResponse extends FLPHeader {
    public static final int LENGTH = 1;

    /**
     * Per-instance, so getCmd returns 0xb7 for every object, decoded ones included.
     */
    private int cmd = 0xb7;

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
    public ResetMaintenanceResponse cmd(int cmd) {
        return this;
    }

    public static ResetMaintenanceResponse valueOf(byte[] bytes){
        byte[] bodyBytes = FLPHeader.getSubBytes(bytes);
        // A body of any other length, empty included, is logged as hex and raises a
        // RuntimeException.
        if(bodyBytes.length != 1){
            Log.e("包长度错误 {}", HexUtil.encodeHexStr(bodyBytes,false));
            throw new RuntimeException("包长度错误");
        }

        return new ResetMaintenanceResponse().cmd(bodyBytes[0] & 0xff);
    }

    @Override
    public ResetMaintenanceResponse clone() {
        return BeanUtil.toBean(this, ResetMaintenanceResponse.class);
    }
}

/*
 * Encodes and decodes the one-byte reset-maintenance request. toBytes sends only the command code
 * through the inherited toFLPBytes, and valueOf accepts a body from FLPHeader.getSubBytes only
 * when it is exactly one byte.
 */
package com.zalrevik.smart.buz.protocol.battery;

import android.util.Log;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.HexUtil;

import com.zalrevik.smart.buz.protocol.FLPHeader;

public class ResetMaintenanceRequest extends FLPHeader {
    public static final int LENGTH = 1;

    /**
     * Held per instance rather than static; 0x37 with the high bit set gives the reply code 0xb7.
     */
    private int cmd = 0x37;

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
    public ResetMaintenanceRequest cmd(int cmd) {
        return this;
    }

    public static ResetMaintenanceRequest valueOf(byte[] bytes){
        byte[] bodyBytes = FLPHeader.getSubBytes(bytes);
        if(bodyBytes.length != 1){
            // Reports the hex body through Android's Log before throwing.
            Log.e("包长度错误 {}", HexUtil.encodeHexStr(bodyBytes,false));
            throw new RuntimeException("包长度错误");
        }

        return new ResetMaintenanceRequest().cmd(bodyBytes[0] & 0xff);
    }

    @Override
    public ResetMaintenanceRequest clone() {
        return BeanUtil.toBean(this, ResetMaintenanceRequest.class);
    }
}

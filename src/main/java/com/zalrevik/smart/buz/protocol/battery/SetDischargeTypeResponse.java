/*
 * Builds and parses the one-byte reply body for command 0x30, using code 0xB0, which is 0x30 with
 * the high bit set. toBytes frames that lone byte through the inherited toFLPBytes. valueOf throws
 * a RuntimeException unless getSubBytes leaves exactly one byte.
 */
package com.zalrevik.smart.buz.protocol.battery;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.HexUtil;

import com.apkfuns.logutils.LogUtils;
import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 设置放电类型 应答
 */
public class SetDischargeTypeResponse extends FLPHeader {
    public static final int LENGTH = 1;
    static public int cmd = 0xB0;

    @Override
    public byte[] toBytes() {
        byte[] data = new byte[LENGTH];
        data[0] = (byte) (cmd & 0xff);
        return super.toFLPBytes(data);
    }

    public int getCmd() {
        return SetDischargeTypeResponse.cmd;
    }
    public SetDischargeTypeResponse cmd(int cmd) {
        // cmd 为固定命令字，此处忽略传入值
        return this;
    }

    public static SetDischargeTypeResponse valueOf(byte[] payload) {
        payload = getSubBytes(payload);
        if (payload.length != LENGTH){
            LogUtils.e("包长度错误 {}", HexUtil.encodeHexStr(payload, false));
            throw new RuntimeException("包长度错误");
        }

        // Nothing from the body is kept; the returned object only confirms that a correctly sized
        // reply arrived.
        return new SetDischargeTypeResponse()
                .cmd(payload[0] & 0xff)
                ;
    }

    @Override
    public SetDischargeTypeResponse clone() {
        return BeanUtil.toBean(this, SetDischargeTypeResponse.class);
    }

}

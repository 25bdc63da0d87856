/*
 * Builds and parses the one-byte reply body for command 0x24, whose code 0xA4 is the request code
 * plus 0x80. toBytes frames only that byte through the inherited toFLPBytes. valueOf logs a hex
 * dump and throws when getSubBytes does not yield exactly one byte.
 */
package com.zalrevik.smart.buz.protocol.battery;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.HexUtil;

import com.apkfuns.logutils.LogUtils;
import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 设置放电DC12V电流上限 应答
 */
public class SetDischargeDC12VCurrentMaxResponse extends FLPHeader {
    public static final int LENGTH = 1;
    /**
     * This field is not final, so reassigning it changes what getCmd returns and what toBytes
     * writes for every instance.
     */
    static public int cmd = 0xA4;

    @Override
    public byte[] toBytes() {
        byte[] data = new byte[LENGTH];
        data[0] = (byte) (cmd & 0xff);
        return super.toFLPBytes(data);
    }

    public int getCmd() {
        return SetDischargeDC12VCurrentMaxResponse.cmd;
    }
    public SetDischargeDC12VCurrentMaxResponse cmd(int cmd) {
        // cmd 为固定命令字，此处忽略传入值
        return this;
    }

    public static SetDischargeDC12VCurrentMaxResponse valueOf(byte[] payload) {
        payload = getSubBytes(payload);
        if (payload.length != LENGTH){
            LogUtils.e("包长度错误 {}", HexUtil.encodeHexStr(payload, false));
            throw new RuntimeException("包长度错误");
        }

        return new SetDischargeDC12VCurrentMaxResponse()
                .cmd(payload[0] & 0xff)
                ;
    }

    @Override
    public SetDischargeDC12VCurrentMaxResponse clone() {
        return BeanUtil.toBean(this, SetDischargeDC12VCurrentMaxResponse.class);
    }

}

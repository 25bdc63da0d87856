/*
 * Builds and parses the one-byte reply body for command 0xA3, which is the 0x23 request code with
 * its high bit set. toBytes sends only the command byte through the inherited toFLPBytes, and
 * valueOf accepts a frame only when getSubBytes leaves exactly one byte.
 */
package com.zalrevik.smart.buz.protocol.battery;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.HexUtil;

import com.apkfuns.logutils.LogUtils;
import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 设置充电soc上限 应答
 */
public class SetChargeSocLimitResponse extends FLPHeader {
    public static final int LENGTH = 1;
    static public int cmd = 0xA3;

    @Override
    public byte[] toBytes() {
        byte[] data = new byte[LENGTH];
        data[0] = (byte) (cmd & 0xff);
        return super.toFLPBytes(data);
    }

    public int getCmd() {
        return SetChargeSocLimitResponse.cmd;
    }
    public SetChargeSocLimitResponse cmd(int cmd) {
        // cmd 为固定命令字，此处忽略传入值
        return this;
    }

    public static SetChargeSocLimitResponse valueOf(byte[] payload) {
        payload = getSubBytes(payload);
        // A body of any other size, including an empty one, is logged as hex and rejected with an
        // unchecked RuntimeException, so callers must catch it themselves.
        if (payload.length != LENGTH){
            LogUtils.e("包长度错误 {}", HexUtil.encodeHexStr(payload, false));
            throw new RuntimeException("包长度错误");
        }

        return new SetChargeSocLimitResponse()
                .cmd(payload[0] & 0xff)
                ;
    }

    @Override
    public SetChargeSocLimitResponse clone() {
        return BeanUtil.toBean(this, SetChargeSocLimitResponse.class);
    }

}

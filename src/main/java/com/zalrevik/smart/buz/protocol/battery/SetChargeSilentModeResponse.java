/*
 * Builds and parses the one-byte reply body for command 0xA5. toBytes writes the fixed command
 * byte and hands it to the inherited toFLPBytes. valueOf reduces an incoming frame with
 * getSubBytes, requires exactly one byte and returns a new instance.
 */
package com.zalrevik.smart.buz.protocol.battery;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.HexUtil;

import com.apkfuns.logutils.LogUtils;
import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 设置充电静默模式 应答
 */
public class SetChargeSilentModeResponse extends FLPHeader {
    public static final int LENGTH = 1;
    /**
     * This is shared by every instance and is not final. Both toBytes and getCmd read it at call
     * time, so assigning it changes what every later encoding writes.
     */
    static public int cmd = 0xA5;

    @Override
    public byte[] toBytes() {
        byte[] data = new byte[LENGTH];
        data[0] = (byte) (cmd & 0xff);
        return super.toFLPBytes(data);
    }

    public int getCmd() {
        return SetChargeSilentModeResponse.cmd;
    }
    public SetChargeSilentModeResponse cmd(int cmd) {
        // cmd 为固定命令字，此处忽略传入值
        return this;
    }

    public static SetChargeSilentModeResponse valueOf(byte[] payload) {
        payload = getSubBytes(payload);
        if (payload.length != LENGTH){
            LogUtils.e("包长度错误 {}", HexUtil.encodeHexStr(payload, false));
            throw new RuntimeException("包长度错误");
        }

        return new SetChargeSilentModeResponse()
                .cmd(payload[0] & 0xff)
                ;
    }

    @Override
    public SetChargeSilentModeResponse clone() {
        return BeanUtil.toBean(this, SetChargeSilentModeResponse.class);
    }

}

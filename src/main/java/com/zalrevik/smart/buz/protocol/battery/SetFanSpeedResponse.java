/*
 * Encodes and decodes the fan-speed reply, whose payload is only the command byte 0xA6. toBytes
 * passes that byte to the inherited toFLPBytes, and valueOf rebuilds an instance from received
 * bytes.
 */
package com.zalrevik.smart.buz.protocol.battery;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.HexUtil;

import com.apkfuns.logutils.LogUtils;
import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 设置风扇速度回应
 */
public class SetFanSpeedResponse extends FLPHeader {

    public static final int LENGTH = 1;
    public static int cmd = 0xA6;

    @Override
    public byte[] toBytes() {
        byte[] data = new byte[] {(byte) (cmd & 0xFF)};
        return super.toFLPBytes(data);
    }

    public int getCmd() {
        return cmd;
    }

    /**
     * Fails with a logged RuntimeException unless getSubBytes leaves exactly LENGTH bytes. The one
     * byte it reads is not compared with cmd.
     */
    public static SetFanSpeedResponse valueOf(byte[] data) {
        data = getSubBytes(data);

        if(data.length != LENGTH) {
            LogUtils.e("包长度错误 {}", HexUtil.encodeHexStr(data, false));
            throw new RuntimeException("包长度错误");
        }

        return new SetFanSpeedResponse().cmd(data[0] & 0xFF);
    }

    @Override
    public SetFanSpeedResponse clone() {
        return BeanUtil.toBean(this, SetFanSpeedResponse.class);
    }

    // The command code is fixed; the value is ignored.
    public SetFanSpeedResponse cmd(int cmd) {
        return this;
    }

}

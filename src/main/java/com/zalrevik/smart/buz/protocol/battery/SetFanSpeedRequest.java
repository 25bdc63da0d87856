/*
 * Encodes and decodes the two-byte request body for command 0x26, which carries one fan speed
 * byte. toBytes lays out [0x26, speed] and wraps it with the inherited toFLPBytes. valueOf runs
 * getSubBytes on a received frame, requires exactly two bytes and returns a new request with the
 * speed read as unsigned.
 */
package com.zalrevik.smart.buz.protocol.battery;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.HexUtil;

import com.apkfuns.logutils.LogUtils;
import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 设置风扇转速 请求
 */
public class SetFanSpeedRequest extends FLPHeader {
    public static final int LENGTH = 2;
    static public int cmd = 0x26;

    /**
     * 风扇转速
     */
    private int fanSpeed;

    @Override
    public byte[] toBytes() {
        byte[] data = new byte[LENGTH];
        data[0] = (byte) (cmd & 0xff);
        // The speed is sent as one byte, so only 0..255 survive unchanged; 256 would wrap to 0.
        data[1] =  (byte) (fanSpeed & 0xff);
        return super.toFLPBytes(data);
    }

    public int getCmd() {
        return SetFanSpeedRequest.cmd;
    }
    public SetFanSpeedRequest cmd(int cmd) {
        // cmd 为固定命令字，此处忽略传入值
        return this;
    }

    public int getFanSpeed() {
        return this.fanSpeed;
    }
    public SetFanSpeedRequest fanSpeed(int fanSpeed) {
        this.fanSpeed = fanSpeed;
        return this;
    }

    public static SetFanSpeedRequest valueOf(byte[] payload) {
        payload = getSubBytes(payload);
        if (payload.length != LENGTH){
            LogUtils.e("包长度错误 {}", HexUtil.encodeHexStr(payload, false));
            throw new RuntimeException("包长度错误");
        }

        return new SetFanSpeedRequest()
                .cmd(payload[0] & 0xff)
                .fanSpeed(payload[1] & 0xff)
                ;
    }

    @Override
    public SetFanSpeedRequest clone() {
        return BeanUtil.toBean(this, SetFanSpeedRequest.class);
    }

}

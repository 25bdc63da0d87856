/*
 * Models the request for battery level, whose payload is only the command byte 40. toBytes hands
 * that byte to the inherited toFLPBytes. valueOf takes the payload from getSubBytes, accepts
 * exactly LENGTH bytes or throws a RuntimeException, and passes the byte it reads to cmd, which
 * discards it.
 */
package com.zalrevik.smart.buz.protocol.cup;

import cn.hutool.core.bean.BeanUtil;

import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 智能杯获取电池电量请求
 */
public class GetBatteryPowerRequest extends FLPHeader {
    public final static int cmd = 40;     // 0x28

    @Override
    public byte[] toBytes() {
        byte[] tmp = new byte[] {(byte) cmd};

        return super.toFLPBytes(tmp);
    }

    // cmd is a constant; the value read from the packet is ignored
    public GetBatteryPowerRequest cmd(int cmd) {
        return this;
    }


    public static GetBatteryPowerRequest valueOf(byte[] dataBytes) {
        byte[] data = FLPHeader.getSubBytes(dataBytes);
        if (data.length != LENGTH)
            throw new RuntimeException("包长度错误");
        return new GetBatteryPowerRequest().cmd(data[0] & 0xff);
    }

    @Override
    public GetBatteryPowerRequest clone() {
        // The class has no fields of its own, so the bean copy into a new instance is the whole
        // clone.
        return BeanUtil.toBean(this, GetBatteryPowerRequest.class);
    }

    /**
     * @return the lENGTH
     */
    public static final int getLENGTH() {
        return LENGTH;
    }

    /**
     * @return the cmd
     */
    public int getCmd() {
        return cmd;
    }

    public static final int LENGTH = 1;
}

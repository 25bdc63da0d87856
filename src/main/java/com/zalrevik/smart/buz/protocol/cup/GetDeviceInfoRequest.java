/*
 * Models the request for device information, whose payload is only the command byte 42. toBytes
 * hands that byte to the inherited toFLPBytes. valueOf accepts exactly LENGTH bytes from
 * getSubBytes or throws a RuntimeException, and passes the byte it reads to cmd, which discards
 * it.
 */
package com.zalrevik.smart.buz.protocol.cup;

import cn.hutool.core.bean.BeanUtil;

import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 智能杯获取当前信息请求
 */
public class GetDeviceInfoRequest extends FLPHeader {
    public final static int cmd = 42;

    @Override
    public byte[] toBytes() {
        byte[] tmp = new byte[] {(byte) cmd};

        return super.toFLPBytes(tmp);
    }

    // cmd is a constant; the value read from the packet is ignored
    public GetDeviceInfoRequest cmd(int cmd) {
        return this;
    }


    public static GetDeviceInfoRequest valueOf(byte[] hexs) {
        byte[] data = getSubBytes(hexs);
        if (data.length != LENGTH)
            throw new RuntimeException("包长度错误");
        return new GetDeviceInfoRequest().cmd(data[0] & 0xff);
    }

    @Override
    public GetDeviceInfoRequest clone() {
        // The class has no fields of its own, so copying the bean into a new instance is the whole
        // clone.
        return BeanUtil.toBean(this, GetDeviceInfoRequest.class);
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

    public final static int LENGTH = 1;

}

/*
 * Models the request for the current temperature, whose payload is only the command byte 36.
 * toBytes hands that byte to the inherited toFLPBytes. valueOf accepts exactly LENGTH bytes from
 * getSubBytes and throws a RuntimeException otherwise; the byte it reads goes to cmd, which
 * discards it.
 */
package com.zalrevik.smart.buz.protocol.cup;

import cn.hutool.core.bean.BeanUtil;

import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 智能杯获取当前温度请求
 */
public class GetCurrentTempRequest extends FLPHeader {
    public final static int cmd = 36;

    @Override
    public byte[] toBytes() {
        byte[] tmp = new byte[] {(byte) cmd};

        return super.toFLPBytes(tmp);
    }

    public GetCurrentTempRequest() {
    }

    /**
     * The argument is ignored, so this builds the same instance as the no-argument constructor.
     */
    public GetCurrentTempRequest(int i) {
    }

    // cmd is a constant; the value read from the packet is ignored
    public GetCurrentTempRequest cmd(int cmd) {
        return this;
    }

    public static GetCurrentTempRequest valueOf(byte[] hexs) {
        byte[] data = getSubBytes(hexs);
        if (data.length != LENGTH)
            throw new RuntimeException("包长度错误");
        return new GetCurrentTempRequest().cmd(data[0] & 0xff);
    }

    @Override
    public GetCurrentTempRequest clone() {
        // The class has no fields of its own, so the bean copy is the whole clone.
        return BeanUtil.toBean(this, GetCurrentTempRequest.class);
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

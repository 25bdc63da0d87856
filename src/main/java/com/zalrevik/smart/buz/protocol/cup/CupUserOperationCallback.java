/*
 * Models the reply to a user-operation report, whose payload is only the command byte 180. toBytes
 * hands that byte to the inherited toFLPBytes. valueOf takes the payload from getSubBytes, accepts
 * only exactly LENGTH bytes and throws a RuntimeException otherwise; the byte it reads goes to
 * cmd, which discards it.
 */
package com.zalrevik.smart.buz.protocol.cup;

import cn.hutool.core.bean.BeanUtil;

import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 智能杯用户操作上报回复
 */
public class CupUserOperationCallback extends FLPHeader {
    public final static int cmd = 180;    // 0xB4

    @Override
    public byte[] toBytes() {
        byte[] tmp = new byte[] {(byte) cmd};

        return super.toFLPBytes(tmp);
    }

    // cmd is a constant; the value read from the packet is ignored
    public CupUserOperationCallback cmd(int cmd) {
        return this;
    }


    public static CupUserOperationCallback valueOf(byte[] dataBytes) {
        byte[] data = FLPHeader.getSubBytes(dataBytes);
        if (data.length != LENGTH)
            throw new RuntimeException("包长度错误");
        return new CupUserOperationCallback().cmd(data[0] & 0xff);
    }

    @Override
    public CupUserOperationCallback clone() {
        // The class has no fields of its own, so copying the bean into a new instance is the whole
        // clone.
        return BeanUtil.toBean(this, CupUserOperationCallback.class);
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

/*
 * Models the reply to a remind report, whose payload is only the command byte 178. toBytes hands
 * that byte to the inherited toFLPBytes. valueOf accepts only a payload of exactly LENGTH bytes
 * from getSubBytes and throws a RuntimeException otherwise; the byte it reads goes to cmd, which
 * discards it.
 */
package com.zalrevik.smart.buz.protocol.cup;

import cn.hutool.core.bean.BeanUtil;

import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 智能杯提醒数据回复
 */
public class CupRemindCallback extends FLPHeader {
    public final static int cmd = 178;    // 0xB2

    @Override
    public byte[] toBytes() {
        byte[] tmp = new byte[] {(byte) cmd};

        return super.toFLPBytes(tmp);
    }

    // cmd is a constant; the value read from the packet is ignored
    public CupRemindCallback cmd(int cmd) {
        return this;
    }


    public static CupRemindCallback valueOf(byte[] hexs) {
        byte[] data = getSubBytes(hexs);
        if (data.length != LENGTH)
            throw new RuntimeException("包长度错误");
        return new CupRemindCallback().cmd(data[0] & 0xff);
    }

    @Override
    public CupRemindCallback clone() {
        // The class has no fields of its own, so copying the bean into a new instance is the whole
        // clone.
        return BeanUtil.toBean(this, CupRemindCallback.class);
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

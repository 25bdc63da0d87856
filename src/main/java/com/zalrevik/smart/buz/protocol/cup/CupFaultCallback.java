/*
 * Builds and parses the one-byte fault acknowledgement payload, which holds only the command 0xB1.
 * valueOf checks that the payload is exactly one byte and returns a new instance.
 */
package com.zalrevik.smart.buz.protocol.cup;

import cn.hutool.core.bean.BeanUtil;

import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 故障回复
 **/
public class CupFaultCallback extends FLPHeader {
    public static final int LENGTH = 1;

    public CupFaultCallback() {
    }

    @Override
    public byte[] toBytes() {
        byte[] bytes = new byte[LENGTH];
        bytes[0] = (byte) (cmd & 0xff);

        return super.toFLPBytes(bytes);
    }


    public int getCmd() {
        return cmd;
    }

    /**
     * Returns the object unchanged; the byte from valueOf is neither stored nor compared with
     * 0xB1.
     */
    public CupFaultCallback cmd(int cmd) {
        return this;
    }

    public static CupFaultCallback valueOf(byte[] src) {
        byte[] bytes = FLPHeader.getSubBytes(src);
        if (bytes.length != LENGTH) {
            throw new RuntimeException("包长度错误");
        }
        return new CupFaultCallback().cmd(bytes[0] & 0xff);
    }


    /**
     * 0xB1 follows the same top-bit pairing as 0xB0 and 0xB3, next to the cup request codes 0x30
     * and 0x33.
     */
    public static final int cmd = 0xB1;

    @Override
    public CupFaultCallback clone() {
        CupFaultCallback temp = BeanUtil.toBean(this, CupFaultCallback.class);
        return temp;
    }

    public static final int getLENGTH() {
        return LENGTH;
    }
}

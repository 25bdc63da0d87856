/*
 * Builds and parses the one-byte acknowledgement payload that holds only the command 0xB3. valueOf
 * accepts any payload of exactly one byte.
 */
package com.zalrevik.smart.buz.protocol.cup;

import cn.hutool.core.bean.BeanUtil;

import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 喝水量回复请求，cmd:0xb3
 **/
public class CupDrinkVolumeCallback extends FLPHeader {
    public static final int LENGTH = 1;

    public CupDrinkVolumeCallback() {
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
     * Returns the object unchanged, so the byte passed in by valueOf is neither stored nor
     * checked; every instance encodes to the same payload.
     */
    public CupDrinkVolumeCallback cmd(int cmd) {
        return this;
    }

    public static CupDrinkVolumeCallback valueOf(byte[] src) {
        byte[] bytes = FLPHeader.getSubBytes(src);
        if (bytes.length != LENGTH) {
            throw new RuntimeException("包长度错误");
        }
        return new CupDrinkVolumeCallback().cmd(bytes[0] & 0xff);
    }

    public static final int cmd = 0xB3;

    @Override
    public CupDrinkVolumeCallback clone() {
        CupDrinkVolumeCallback temp = BeanUtil.toBean(this, CupDrinkVolumeCallback.class);
        return temp;
    }

    public static final int getLENGTH() {
        return LENGTH;
    }
}

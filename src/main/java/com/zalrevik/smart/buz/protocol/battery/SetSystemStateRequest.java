/*
 * Builds and parses the system-state request, a two-byte payload of the command 0x22 and a state
 * byte. toBytes frames it with toFLPBytes, and valueOf parses it back, both using the same order.
 */
package com.zalrevik.smart.buz.protocol.battery;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.HexUtil;

import com.apkfuns.logutils.LogUtils;
import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 设置系统状态
 */
public class SetSystemStateRequest extends FLPHeader {

    public static final int LENGTH = 2;
    public static int cmd = 0x22;
    /**
     * Held as an int, but only its low 8 bits travel on the wire.
     */
    private int systemState;

    @Override
    public byte[] toBytes() {
        byte[] data = new byte[] {
                (byte) (cmd & 0xFF),
                (byte) (systemState & 0xFF)
        };
        return super.toFLPBytes(data);
    }

    public int getCmd() {
        return cmd;
    }

    public int getSystemState() {
        return systemState;
    }

    public SetSystemStateRequest systemState(int systemState) {
        this.systemState = systemState;
        return this;
    }

    /**
     * Requires exactly two payload bytes. Byte 1 becomes systemState in the range 0 to 255, so a
     * state of 256 sent by toBytes arrives as 0.
     */
    public static SetSystemStateRequest valueOf(byte[] data) {
        data = getSubBytes(data);

        if(data.length != LENGTH) {
            LogUtils.e("包长度错误 {}", HexUtil.encodeHexStr(data, false));
            throw new RuntimeException("包长度错误");
        }

        return new SetSystemStateRequest()
                .cmd(data[0] & 0xFF)
                .systemState(data[1] & 0xFF);
    }

    @Override
    public SetSystemStateRequest clone() {
        return BeanUtil.toBean(this, SetSystemStateRequest.class);
    }

    // The command code is fixed; the value is ignored.
    public SetSystemStateRequest cmd(int cmd) {
        return this;
    }

}

/*
 * Builds and parses the LED switch request, a two-byte payload: the fixed command 0x2B, then the
 * LED state. toBytes and valueOf mirror that layout. Framing is left to the inherited toFLPBytes
 * and getSubBytes.
 */
package com.zalrevik.smart.buz.protocol.battery;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.HexUtil;

import com.apkfuns.logutils.LogUtils;
import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 开关灯
 */
public class SetLedStateRequest extends FLPHeader {

    public static final int LENGTH = 2;
    public static final int cmd = 0x2B;
    /**
     * LED 状态
     */
    private int ledState;

    @Override
    public byte[] toBytes() {
        // Only the low 8 bits of ledState are sent, so 0x101 goes out as 0x01.
        byte[] data = new byte[] {
                (byte) (cmd & 0xFF),
                (byte) (ledState & 0xFF)
        };
        return super.toFLPBytes(data);
    }

    public int getLedState() {
        return ledState;
    }

    public SetLedStateRequest ledState(int ledState) {
        this.ledState = ledState;
        return this;
    }

    public static SetLedStateRequest valueOf(byte[] data) {
        data = getSubBytes(data);

        if(data.length != LENGTH) {
            LogUtils.e("包长度错误 {}", HexUtil.encodeHexStr(data, false));
            throw new RuntimeException("包长度错误");
        }

        // Byte 0 is handed to cmd, which discards it. Byte 1 becomes ledState, in the range 0 to
        // 255.
        return new SetLedStateRequest()
                .cmd(data[0] & 0xFF)
                .ledState(data[1] & 0xFF);
    }

    @Override
    public SetLedStateRequest clone() {
        return BeanUtil.toBean(this, SetLedStateRequest.class);
    }

    // The command code is fixed; the value is ignored.
    public SetLedStateRequest cmd(int cmd) {
        return this;
    }

    public int getCmd() {
        return cmd;
    }

}

/*
 * Builds and parses the two-byte payload of command 0x25: the command byte followed by one
 * silent-charging-mode byte. toBytes hands the payload to the inherited toFLPBytes, and valueOf
 * reads it back from the bytes getSubBytes returns.
 */
package com.zalrevik.smart.buz.protocol.battery;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.HexUtil;

import com.apkfuns.logutils.LogUtils;
import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 协议命令号：0x25
 * 协议名称：静音充电模式设置
 */
public class SetChargeSilentModeRequest extends FLPHeader {
    public static int cmd = 0x25;
    public static final int LENGTH = 2;

    /**
     * 静音充电模式
     */
    private int chargeSilentMode;


    @Override
    public byte[] toBytes() {
        byte[] bytes = new byte[LENGTH];

        bytes[0] = (byte) (cmd & 0xFF);
        // Only the low 8 bits of the mode are sent, so 0x101 goes out as 0x01.
        bytes[1] = (byte) (chargeSilentMode & 0xFF);

        return super.toFLPBytes(bytes);
    }

    public int getCmd() {
        return cmd;
    }

    public int getChargeSilentMode() {
        return chargeSilentMode;
    }

    public SetChargeSilentModeRequest chargeSilentMode(int chargeSilentMode) {
        this.chargeSilentMode = chargeSilentMode;
        return this;
    }

    public static SetChargeSilentModeRequest valueOf(byte[] frame) {
        byte[] bytes = getSubBytes(frame);

        // A payload of any length other than two is logged in hex and rejected with a
        // RuntimeException, so index 1 always exists when it is read.
        if (bytes.length != LENGTH) {
            LogUtils.e("包长度错误 {}", HexUtil.encodeHexStr(bytes, false));
            throw new RuntimeException("包长度错误");
        }

        return new SetChargeSilentModeRequest()
                .cmd(bytes[0] & 0xFF)
                .chargeSilentMode(bytes[1] & 0xFF);
    }

    @Override
    public SetChargeSilentModeRequest clone() {
        return BeanUtil.toBean(this, SetChargeSilentModeRequest.class);
    }

    // 命令号为静态常量，解析时读到的值被忽略
    public SetChargeSilentModeRequest cmd(int cmd) {
        return this;
    }
}

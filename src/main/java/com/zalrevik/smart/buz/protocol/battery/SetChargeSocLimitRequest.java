/*
 * Encodes and decodes the two-byte request body for command 0x23, which carries one SOC limit
 * value. A caller sets the value with chargeSocLimit(...) and then calls toBytes, which lays out
 * [cmd, limit] and wraps it with the inherited toFLPBytes. valueOf reverses this after getSubBytes
 * and rejects any body that is not exactly two bytes.
 */
package com.zalrevik.smart.buz.protocol.battery;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.HexUtil;

import com.apkfuns.logutils.LogUtils;
import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 设置充电soc上限 请求
 */
public class SetChargeSocLimitRequest extends FLPHeader {
    public static final int LENGTH = 2;
    static public int cmd = 0x23;

    /**
     * 充电SOC上限
     */
    private int chargeSocLimit;

    @Override
    public byte[] toBytes() {
        byte[] data = new byte[LENGTH];
        data[0] = (byte) (cmd & 0xff);
        // Only the low 8 bits are sent, so values outside 0..255 wrap: a limit of 300 goes out as
        // 44 (0x2C).
        data[1] =  (byte) (chargeSocLimit & 0xff);
        return super.toFLPBytes(data);
    }

    public int getCmd() {
        return SetChargeSocLimitRequest.cmd;
    }
    public SetChargeSocLimitRequest cmd(int cmd) {
        // cmd 为固定命令字，此处忽略传入值
        return this;
    }

    public int getChargeSocLimit() {
        return this.chargeSocLimit;
    }
    public SetChargeSocLimitRequest chargeSocLimit(int chargeSocLimit) {
        this.chargeSocLimit = chargeSocLimit;
        return this;
    }

    public static SetChargeSocLimitRequest valueOf(byte[] payload) {
        payload = getSubBytes(payload);
        if (payload.length != LENGTH){
            LogUtils.e("包长度错误 {}", HexUtil.encodeHexStr(payload, false));
            throw new RuntimeException("包长度错误");
        }

        // Masking with 0xff reads the byte as unsigned, so 0xFF becomes 255 rather than -1.
        return new SetChargeSocLimitRequest()
                .cmd(payload[0] & 0xff)
                .chargeSocLimit(payload[1] & 0xff)
                ;
    }

    @Override
    public SetChargeSocLimitRequest clone() {
        return BeanUtil.toBean(this, SetChargeSocLimitRequest.class);
    }

}

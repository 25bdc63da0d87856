/*
 * Encodes and decodes the five-byte request body for command 0x30, which carries four enable
 * values. The fluent setters fill the fields, and toBytes writes them after the command byte in a
 * fixed order and wraps the result with the inherited toFLPBytes. valueOf checks that the
 * getSubBytes result is exactly five bytes and reads the fields back in the same order. A round
 * trip returns the same values only while the write order in toBytes and the read order in valueOf
 * stay aligned.
 */
package com.zalrevik.smart.buz.protocol.battery;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.HexUtil;

import com.apkfuns.logutils.LogUtils;
import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 设置放电类型 请求
 */
public class SetDischargeTypeRequest extends FLPHeader {
    /**
     * One command byte plus one byte per enable value gives 1 + 4 = 5.
     */
    public static final int LENGTH = 5;
    static public int cmd = 0x30;

    private int dischargeTypeCEnable;
    private int dischargeTypeCPDEnable;
    private int dischargeTypeAEnable;
    private int dischargeWirelessEnable;

    @Override
    public byte[] toBytes() {
        byte[] data = new byte[LENGTH];
        data[0] = (byte) (cmd & 0xff);
        data[0] = (byte) (cmd & 0xff);
        // The wire order is dischargeTypeCEnable, dischargeTypeCPDEnable, dischargeTypeAEnable,
        // then dischargeWirelessEnable. Each value is masked to its low 8 bits, so 1 is sent as
        // 0x01.
        data[1] = (byte) (dischargeTypeCEnable & 0xff);
        data[2] = (byte) (dischargeTypeCPDEnable & 0xff);
        data[3] = (byte) (dischargeTypeAEnable & 0xff);
        data[4] = (byte) (dischargeWirelessEnable & 0xff);
        return super.toFLPBytes(data);
    }

    public int getCmd() {
        return SetDischargeTypeRequest.cmd;
    }
    public SetDischargeTypeRequest cmd(int cmd) {
        // cmd 为固定命令字，此处忽略传入值
        return this;
    }

    public int getDischargeTypeCEnable() {
        return this.dischargeTypeCEnable;
    }
    public SetDischargeTypeRequest dischargeTypeCEnable(int dischargeTypeCEnable) {
        this.dischargeTypeCEnable = dischargeTypeCEnable;
        return this;
    }

    public int getDischargeTypeCPDEnable() {
        return this.dischargeTypeCPDEnable;
    }
    public SetDischargeTypeRequest dischargeTypeCPDEnable(int dischargeTypeCPDEnable) {
        this.dischargeTypeCPDEnable = dischargeTypeCPDEnable;
        return this;
    }

    public int getDischargeTypeAEnable() {
        return this.dischargeTypeAEnable;
    }
    public SetDischargeTypeRequest dischargeTypeAEnable(int dischargeTypeAEnable) {
        this.dischargeTypeAEnable = dischargeTypeAEnable;
        return this;
    }

    public int getDischargeWirelessEnable() {
        return this.dischargeWirelessEnable;
    }
    public SetDischargeTypeRequest dischargeWirelessEnable(int dischargeWirelessEnable) {
        this.dischargeWirelessEnable = dischargeWirelessEnable;
        return this;
    }

    public static SetDischargeTypeRequest valueOf(byte[] payload) {
        payload = getSubBytes(payload);
        if (payload.length != LENGTH){
            LogUtils.e("包长度错误 {}", HexUtil.encodeHexStr(payload, false));
            throw new RuntimeException("包长度错误");
        }

        // For a body of 30 01 00 01 00 this yields dischargeTypeCEnable=1,
        // dischargeTypeCPDEnable=0, dischargeTypeAEnable=1 and dischargeWirelessEnable=0.
        return new SetDischargeTypeRequest()
                .cmd(payload[0] & 0xff)
                .dischargeTypeCEnable(payload[1] & 0xff)
                .dischargeTypeCPDEnable(payload[2] & 0xff)
                .dischargeTypeAEnable(payload[3] & 0xff)
                .dischargeWirelessEnable(payload[4] & 0xff)
                ;
    }

    @Override
    public SetDischargeTypeRequest clone() {
        return BeanUtil.toBean(this, SetDischargeTypeRequest.class);
    }

}

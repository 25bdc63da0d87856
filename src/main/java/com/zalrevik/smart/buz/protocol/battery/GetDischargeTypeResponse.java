/*
 * Encodes and decodes a five-byte reply that holds four one-byte discharge enable values after the
 * command byte 175. toBytes writes the fields in wire order and passes the buffer to the inherited
 * toFLPBytes. valueOf takes the payload from getSubBytes, rejects any length other than five, and
 * fills a new instance through the chaining setters.
 */
package com.zalrevik.smart.buz.protocol.battery;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.HexUtil;

import com.apkfuns.logutils.LogUtils;
import com.zalrevik.smart.buz.protocol.FLPHeader;

public class GetDischargeTypeResponse extends FLPHeader {
    public static final int LENGTH = 5;
    public static int cmd = 175;
    private int dischargeTypeAEnable;
    private int dischargeTypeCEnable;
    private int dischargeTypeCPDEnable;
    private int dischargeWirelessEnable;

    @Override // com.zalrevik.smart.buz.protocol.FLPHeader
    public byte[] toBytes() {
        // Wire order differs from field declaration order: byte 1 is dischargeTypeCEnable, 2 is
        // dischargeTypeCPDEnable, 3 is dischargeTypeAEnable and 4 is dischargeWirelessEnable. Each
        // value keeps only its low 8 bits, so 256 would be sent as 0.
        byte[] buf = {(byte) (cmd & 255), (byte) (this.dischargeTypeCEnable & 255), (byte) (this.dischargeTypeCPDEnable & 255), (byte) (this.dischargeTypeAEnable & 255), (byte) (this.dischargeWirelessEnable & 255)};
        return super.toFLPBytes(buf);
    }

    public int getCmd() {
        return cmd;
    }

    public GetDischargeTypeResponse cmd(int cmd) {
        return this;
    }

    public int getDischargeTypeCEnable() {
        return this.dischargeTypeCEnable;
    }

    public GetDischargeTypeResponse dischargeTypeCEnable(int dischargeTypeCEnable) {
        this.dischargeTypeCEnable = dischargeTypeCEnable;
        return this;
    }

    public int getDischargeTypeCPDEnable() {
        return this.dischargeTypeCPDEnable;
    }

    public GetDischargeTypeResponse dischargeTypeCPDEnable(int dischargeTypeCPDEnable) {
        this.dischargeTypeCPDEnable = dischargeTypeCPDEnable;
        return this;
    }

    public int getDischargeTypeAEnable() {
        return this.dischargeTypeAEnable;
    }

    public GetDischargeTypeResponse dischargeTypeAEnable(int dischargeTypeAEnable) {
        this.dischargeTypeAEnable = dischargeTypeAEnable;
        return this;
    }

    public int getDischargeWirelessEnable() {
        return this.dischargeWirelessEnable;
    }

    public GetDischargeTypeResponse dischargeWirelessEnable(int dischargeWirelessEnable) {
        this.dischargeWirelessEnable = dischargeWirelessEnable;
        return this;
    }

    public static GetDischargeTypeResponse valueOf(byte[] data) {
        byte[] payload = getSubBytes(data);
        if (payload.length != 5) {
            LogUtils.e("包长度错误 {}", HexUtil.encodeHexStr(payload, false));
            throw new RuntimeException("包长度错误");
        }
        // Bytes are read unsigned with & 255, so a received 0xFF decodes as 255, not -1. The first
        // byte goes to cmd, which stores nothing, so getCmd still returns the static 175.
        return new GetDischargeTypeResponse().cmd(payload[0] & 255).dischargeTypeCEnable(payload[1] & 255).dischargeTypeCPDEnable(payload[2] & 255).dischargeTypeAEnable(payload[3] & 255).dischargeWirelessEnable(payload[4] & 255);
    }

    @Override // com.zalrevik.smart.buz.protocol.FLPHeader
    public GetDischargeTypeResponse clone() {
        return BeanUtil.toBean(this, GetDischargeTypeResponse.class);
    }
}

/*
 * Encodes and decodes the two-byte request body for command 0x28, which holds a single AC
 * discharge state value. toBytes puts the command byte at index 0 and the state at index 1, then
 * wraps them with the inherited toFLPBytes. valueOf does the reverse on the getSubBytes result and
 * throws unless that result is exactly two bytes long.
 */
package com.zalrevik.smart.buz.protocol.battery;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.HexUtil;

import com.apkfuns.logutils.LogUtils;
import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 设置放电AC状态 请求
 */
public class SetDischargeACStateRequest extends FLPHeader {
    public static final int LENGTH = 2;
    static public int cmd = 0x28;

    /**
     * 放电AC状态
     */
    private int dischargeACState;

    @Override
    public byte[] toBytes() {
        byte[] data = new byte[LENGTH];
        data[0] = (byte) (cmd & 0xff);
        // The state is truncated to one byte, so 256 would be sent as 0 and -1 as 255.
        data[1] =  (byte) (dischargeACState & 0xff);
        return super.toFLPBytes(data);
    }

    public int getCmd() {
        return SetDischargeACStateRequest.cmd;
    }
    public SetDischargeACStateRequest cmd(int cmd) {
        // cmd 为固定命令字，此处忽略传入值
        return this;
    }

    public int getDischargeACState() {
        return this.dischargeACState;
    }
    public SetDischargeACStateRequest dischargeACState(int dischargeACState) {
        this.dischargeACState = dischargeACState;
        return this;
    }

    public static SetDischargeACStateRequest valueOf(byte[] payload) {
        payload = getSubBytes(payload);
        if (payload.length != LENGTH){
            LogUtils.e("包长度错误 {}", HexUtil.encodeHexStr(payload, false));
            throw new RuntimeException("包长度错误");
        }

        return new SetDischargeACStateRequest()
                .cmd(payload[0] & 0xff)
                .dischargeACState(payload[1] & 0xff)
                ;
    }

    @Override
    public SetDischargeACStateRequest clone() {
        return BeanUtil.toBean(this, SetDischargeACStateRequest.class);
    }

}

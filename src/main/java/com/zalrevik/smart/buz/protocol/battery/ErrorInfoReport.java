/*
 * Carries a 32-bit error status after command ID 0x22 in a five-byte payload. toBytes splits
 * errorInfo into four bytes, low byte first, and valueOf rebuilds it from the same positions into
 * a long. clone copies the bean and then reassigns errorInfo on the copy.
 */
package com.zalrevik.smart.buz.protocol.battery;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.HexUtil;

import com.apkfuns.logutils.LogUtils;
import com.zalrevik.smart.buz.protocol.FLPHeader;

import lombok.Getter;
import lombok.NoArgsConstructor;

/**
 * 故障信息上报
 */
@NoArgsConstructor
public class ErrorInfoReport extends FLPHeader {

    // 包长度
    public static final int LENGTH = 5;

    // 指令ID
    public static int cmd = 0x22;

    // 参数1：错误状态，32位
    @Getter
    private long errorInfo;


    // 打包
    @Override
    public byte[] toBytes() {
        byte[] data = new byte[5];
        data[0] = (byte) (cmd & 0xFF);
        // Bytes 1 to 4 go least significant first: 0x12345678 gives data[1] = 0x78, data[2] =
        // 0x56, data[3] = 0x34 and data[4] = 0x12, and bits above 32 are dropped.
        data[4] = (byte)((errorInfo >> 0x18) & 0xFF);
        data[3] = (byte)((errorInfo >> 0x10) & 0xFF);
        data[2] = (byte)((errorInfo >> 0x08) & 0xFF);
        data[1] = (byte)((errorInfo >> 0x00) & 0xFF);
        return super.toFLPBytes(data);
    }

    public int getCmd() {
        return cmd;
    }

    public ErrorInfoReport errorInfo(long errorInfo) {
        this.errorInfo = errorInfo;
        return this;
    }


    public static ErrorInfoReport valueOf(byte[] bytes){
        bytes = getSubBytes(bytes);
        if (bytes.length != LENGTH) {
            LogUtils.e("包长度错误 {}", HexUtil.encodeHexStr(bytes, false));
            throw new RuntimeException("包长度错误");
        }
        // The 0xFFL masks keep the shifted top byte positive in a long, so payload bytes 01 00 00
        // 80 decode to 0x80000001 (2147483649) rather than a negative int.
        return new ErrorInfoReport()
                .cmd(bytes[0] & 0xFF)
                .errorInfo(
                        ((bytes[4] & 0xFFL) << 0x18) +
                                ((bytes[3] & 0xFFL) << 0x10) +
                                ((bytes[2] & 0xFFL) << 0x08) +
                                (bytes[1] & 0xFF)
                );
    }

    public ErrorInfoReport cmd(int cmd) {
        return this;
    }

    @Override
    public ErrorInfoReport clone() {
        return BeanUtil.toBean(this, ErrorInfoReport.class).errorInfo(errorInfo);
    }

}

/*
 * Models the two-byte fault report: a command byte fixed at 49 followed by a one-byte fault code.
 * toBytes builds that payload and passes it to the inherited toFLPBytes, whose result it returns.
 * valueOf takes the bytes that getSubBytes returns, requires exactly LENGTH of them, and rebuilds
 * an instance with the chained setters.
 */
package com.zalrevik.smart.buz.protocol.cup;

import cn.hutool.core.bean.BeanUtil;

import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 智能杯故障上报
 */
public class CupFaultReport extends FLPHeader {
    public final static int cmd = 49;

    private int faultCode;

    @Override
    public byte[] toBytes() {
        // Only the low eight bits of faultCode are sent, so 300 (0x12C) goes out as 44 (0x2C);
        // valueOf reads the byte back unsigned, as 0 to 255.
        byte[] tmp = new byte[] {(byte) cmd, (byte) (faultCode & 0xff)};

        return super.toFLPBytes(tmp);
    }

    public int getFaultCode() { return faultCode; }

    // cmd is a constant; the value read from the packet is ignored
    public CupFaultReport cmd(int cmd) {
        return this;
    }

    public CupFaultReport faultCode(int faultCode) {
        this.faultCode = faultCode;
        return this;
    }

    public static CupFaultReport valueOf(byte[] hexs) {
        byte[] data = getSubBytes(hexs);
        if (data.length != LENGTH)
            throw new RuntimeException("包长度错误");
        return new CupFaultReport().cmd(data[0] & 0xff).faultCode(data[1] & 0xff);
    }

    @Override
    public CupFaultReport clone() {
        // faultCode is set again after the bean copy, so the clone carries it whatever the copy
        // transfers.
        return BeanUtil.toBean(this, CupFaultReport.class).faultCode(faultCode);
    }

    /**
     * @return the lENGTH
     */
    public static final int getLENGTH() {
        return LENGTH;
    }

    /**
     * @return the cmd
     */
    public int getCmd() {
        return cmd;
    }

    /**
     * Payload length, including the command byte; valueOf throws a RuntimeException for any other
     * length.
     */
    public final static int LENGTH = 2;

}

/*
 * Builds and parses the cloud monitoring request, a three-byte body: command 0x10, then a 16-bit
 * cycle with the low byte first. CANCEL and FOREVER are the special cycle values, and any other
 * positive value is a sampling period.
 */
package com.zalrevik.smart.buz.protocol.airclean;

import cn.hutool.core.bean.BeanUtil;

import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 设置云监护功能
 */
public class SetObserverRequest extends FLPHeader {
    /**
     * 消息命令号
     */
    public static final int cmd = 0x10;
    /**
     * 消息包长度
     */
    public static final int LENGTH = 3;
    /**
     * 停止云监护
     */
    public static final int CANCEL = 0;
    /**
     * 终身云监护
     */
    public static final int FOREVER = 0xfff0;
    /**
     * 云监护周期
     * 0：停止云监护
     * 大于0：采样周期
     * 65520:终身有效
     */
    private int cycle;


    @Override
    public byte[] toBytes() {
        byte[] body = new byte[LENGTH];
        body[0] = (byte) cmd;
        // The cycle is split little-endian: FOREVER (0xfff0) is written as 0xf0, 0xff, and CANCEL
        // as 0x00, 0x00.
        body[2] = (byte) (cycle >> 8 & 0xff);
        body[1] = (byte) (cycle >> 0 & 0xff);

        return super.toFLPBytes(body);
    }

    public static SetObserverRequest valueOf(byte[] bytes) {
        bytes = getSubBytes(bytes);
        // A body that is not exactly three bytes raises a RuntimeException.
        if (bytes.length != LENGTH) {
            throw new RuntimeException("包长度错误");
        }

        // Both bytes are masked, so 0xf0, 0xff decodes to 65520, equal to FOREVER, and never to a
        // negative value.
        return new SetObserverRequest(bytes[0] & 0xff, (((bytes[2] & 0xff) << 8) + (bytes[1] & 0xff)));
    }

    public SetObserverRequest(int cmd, int cycle) {
        this.cycle = cycle;
    }

    /**
     * 克隆对象
     *
     * @return 克隆的对象
     */
    @Override
    public SetObserverRequest clone() {
        return BeanUtil.toBean(this, SetObserverRequest.class);
    }
}

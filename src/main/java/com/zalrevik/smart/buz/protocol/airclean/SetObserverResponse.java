/*
 * Encodes and decodes the reply to a cloud monitoring request as two bytes: command 0x90, then one
 * result code. The constants SUC, FAIL_OTHER, FAIL_LIMIT and FAIL_AUTH name the codes 0 to 3, so
 * callers can compare against them. valueOf unwraps with getSubBytes and requires exactly two
 * bytes.
 */
package com.zalrevik.smart.buz.protocol.airclean;

import cn.hutool.core.bean.BeanUtil;

import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 返回设置监护服务器
 */
public class SetObserverResponse extends FLPHeader {
    /**
     * 消息命令号
     */
    public static final int cmd = 0x90;
    /**
     * 消息包长度
     */
    public static final int LENGTH = 2;
    /**
     * 成功
     */
    public static final int SUC = 0;
    /**
     * 其他错误
     */
    public static final int FAIL_OTHER = 1;
    /**
     * 超过终端云监护功能端口上限，该客户端不在授权范围内
     */
    public static final int FAIL_LIMIT = 2;
    /**
     * 其他销售没有授权该终端的云监护功能
     */
    public static final int FAIL_AUTH = 3;
    /**
     * 设置状态
     * 0：成功
     * 1:其他错误
     * 2:超过终端云监护功能端口上限,该客户端不在授权范围内
     * 3:其他销售没有授权该终端的云监护功能
     */
    private int result;


    @Override
    public byte[] toBytes() {
        byte[] body = new byte[LENGTH];
        body[0] = (byte) cmd;
        // The result is sent as a single byte, so codes 0 to 3 fit unchanged.
        body[1] = (byte) (result & 0xff);

        return super.toFLPBytes(body);
    }

    public static SetObserverResponse valueOf(byte[] bytes) {
        bytes = getSubBytes(bytes);
        if (bytes.length != LENGTH) {
            // A body that is not exactly two bytes raises a RuntimeException.
            throw new RuntimeException("包长度错误");
        }

        // Masking keeps the result in 0..255, so a decoded value can be compared directly with SUC
        // or the FAIL constants.
        return new SetObserverResponse(bytes[0] & 0xff, bytes[1] & 0xff);
    }

    public SetObserverResponse(int cmd, int result) {
        this.result = result;
    }

    /**
     * 克隆对象
     *
     * @return 克隆的对象
     */
    @Override
    public SetObserverResponse clone() {
        return BeanUtil.toBean(this, SetObserverResponse.class);
    }
}

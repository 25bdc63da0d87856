/*
 * Builds and checks the one-byte reply to the push message request, command 0xAD, which is the
 * command byte alone. toBytes passes that byte to the inherited toFLPBytes.
 */
package com.zalrevik.smart.buz.protocol.cup;

import cn.hutool.core.bean.BeanUtil;

import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * @Description 设置推送消息
 */
public class SetMsgResponse extends FLPHeader {

    public static final int cmd = 0xAD;

    public static final int LENGTH = 1;

    @Override
    public byte[] toBytes() {
        byte[] bytes = new byte[LENGTH];

        bytes[0] = (byte) cmd;

        return super.toFLPBytes(bytes);
    }

    public static SetMsgResponse valueOf(byte[] bytes) {
        byte[] bytes1 = getSubBytes(bytes);
        if (bytes1.length != LENGTH) {
            throw new RuntimeException("包长度错误");
        }
        // Only the payload length is checked. The returned object carries no data from the input,
        // and its command is always the fixed 0xAD.
        return new SetMsgResponse();
    }

    @Override
    public SetMsgResponse clone() {
        return BeanUtil.toBean(this, SetMsgResponse.class);
    }

    public static final int getLENGTH() {
        return LENGTH;
    }

    // 命令字固定，传入值被忽略
    public SetMsgResponse cmd(int cmd) {
        return this;
    }

    public int getCmd() {
        return cmd;
    }

}

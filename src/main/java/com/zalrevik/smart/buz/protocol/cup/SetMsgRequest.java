/*
 * Encodes and decodes the push message request, command 0x2D: a command byte, a one-byte length,
 * and that many bytes of UTF-8 text. toBytes encodes msg, limits it to 255 bytes and passes the
 * payload to the inherited toFLPBytes. valueOf reads the length byte, checks the payload size
 * against it and decodes the text.
 */
package com.zalrevik.smart.buz.protocol.cup;

import cn.hutool.core.bean.BeanUtil;

import com.zalrevik.smart.buz.protocol.FLPHeader;

import java.io.UnsupportedEncodingException;

/**
 * @Description 设置推送消息
 */
public class SetMsgRequest extends FLPHeader {

    public static final int cmd = 0x2D;

    public static final String STRING_CODE = "utf-8";
    //消息长度
    private int msgLen;
    //消息内容
    private String msg;

    @Override
    public byte[] toBytes() {
        byte[] b = new byte[0];
        try {
            // msg must be set before toBytes is called. UTF-8 is a charset that every Java
            // platform supports, so this catch is not reached for this name.
            b = msg.getBytes(STRING_CODE);
        } catch (UnsupportedEncodingException e) {
        }
        // msgLen is recomputed here before length() sizes the buffer, overriding any value set
        // through msgLen(). For example, "你好" gives 6, not 2. The length field is one byte, so a
        // longer message is cut at the last whole character within 255 bytes.
        msgLen = (b.length);
        if (msgLen > 0xFF) {
            msgLen = 0xFF;
            // b[msgLen] is the first byte left out. While it is a continuation byte (10xxxxxx),
            // the cut would split a character, so msgLen steps back. For example, if bytes 253 to
            // 255 form one three-byte character, the loop stops at 253 and drops that character
            // whole.
            while (msgLen > 0 && (b[msgLen] & 0xC0) == 0x80) {
                msgLen--;
            }
        }
        byte[] bytes = new byte[length()];
        bytes[0] = (byte) cmd;
        bytes[1] = (byte) ((msgLen) & 0xFF);
        System.arraycopy(b, 0, bytes, 2, msgLen);
        return super.toFLPBytes(bytes);
    }

    public int getMsgLen() {
        return msgLen;
    }

    public SetMsgRequest msgLen(int msgLen) {
        this.msgLen = msgLen;
        return this;
    }

    public String getMsg() {
        return msg;
    }

    public SetMsgRequest msg(String msg) {
        this.msg = msg;
        return this;
    }

    public static SetMsgRequest valueOf(byte[] bytes) {
        byte[] bytes1 = getSubBytes(bytes);
        int msgLen = (bytes1[1] & 0xFF);
        if (bytes1.length != 1 + 1 + msgLen) {
            throw new RuntimeException("包长度错误");
        }
        byte[] b = new byte[msgLen];
        System.arraycopy(bytes1, 2, b, 0, msgLen);
        String msg = "";
        try {
            msg = new String(b, STRING_CODE);
        } catch (UnsupportedEncodingException e) {
        }
        return new SetMsgRequest().cmd(bytes1[0] & 0xff).msgLen(bytes1[1] & 0xff).msg(msg);
    }

    public int length() {
        return 1 + 1 + msgLen;
    }

    @Override
    public SetMsgRequest clone() {
        return BeanUtil.toBean(this, SetMsgRequest.class);
    }

    public static String getStringCode() {
        return STRING_CODE;
    }

    // 命令字固定，传入值被忽略
    public SetMsgRequest cmd(int cmd) {
        return this;
    }

    public int getCmd() {
        return cmd;
    }
}

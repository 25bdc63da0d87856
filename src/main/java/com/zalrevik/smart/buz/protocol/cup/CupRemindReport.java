/*
 * Models the drink-reminder report: a six-byte head (command 50, clock index, hour, minute, state,
 * text length) followed by UTF-8 text of at most 255 bytes. toBytes encodes the text first, stores
 * its byte count in textLen, and then sizes the payload with length(). As a result, length()
 * matches the current text only once toBytes or the textLen setter has set textLen. valueOf
 * reverses the layout, taking the text length from byte 5 of the payload that getSubBytes returns.
 */
package com.zalrevik.smart.buz.protocol.cup;

import cn.hutool.core.bean.BeanUtil;

import com.zalrevik.smart.buz.protocol.FLPHeader;

import java.io.UnsupportedEncodingException;

/**
 * 智能杯上报饮水提醒信息
 */
public class CupRemindReport extends FLPHeader {
    public final static int cmd = 50;

    /**
     * toBytes and valueOf both use this charset, so multi-byte characters in the text survive a
     * round trip.
     */
    public static final String STRING_CODE = "utf-8";
    private int remindClockIndex; //当前计算的时钟提醒的index
    private int remindHour;       //时
    private int remindMinute;     //分
    private int remindClockState; //自定义状态
    private int textLen;          //text字段的长度
    private String text;          //文字数组（不带包头和包尾）

    public int getRemindClockIndex() { return remindClockIndex; }

    public CupRemindReport remindClockIndex(int remindClockIndex) {
        this.remindClockIndex = remindClockIndex;
        return this;
    }

    public int getRemindHour() { return remindHour; }

    public CupRemindReport remindHour(int remindHour) {
        this.remindHour = remindHour;
        return this;
    }

    public int getRemindMinute() { return remindMinute; }

    public CupRemindReport remindMinute(int remindMinute) {
        this.remindMinute = remindMinute;
        return this;
    }

    public int getRemindClockState() { return remindClockState; }

    public CupRemindReport remindClockState(int remindClockState) {
        this.remindClockState = remindClockState;
        return this;
    }

    public int getTextLen() { return textLen; }

    public CupRemindReport textLen(int textLen) {
        this.textLen = textLen;
        return this;
    }

    public String getText() { return text; }

    public CupRemindReport text(String text) {
        this.text = text;
        return this;
    }

    @Override
    public byte[] toBytes() {
        byte[] tmpBytes = new byte[0];  // 字符串转 byte[]
        // If the charset is rejected, the exception is swallowed and the empty array stays, so a
        // zero-length text is sent.
        try {
            tmpBytes = text.getBytes(STRING_CODE);
        } catch (UnsupportedEncodingException e) {
        }
        // textLen is taken from the encoded bytes, not from the setter value, and it must be set
        // before length() sizes the array. For example, "hi" encodes to 2 bytes and gives an
        // 8-byte payload, while a single CJK character takes 3 bytes in UTF-8.
        this.textLen = tmpBytes.length;
        // The length is sent in a single byte, so a text longer than 255 bytes could not be
        // described and is refused.
        if (textLen > 0xFF)
            throw new IllegalArgumentException("text exceeds 255 UTF-8 bytes");

        byte[] data = new byte[length()];
        data[0] = (byte) cmd;
        data[1] = (byte) (remindClockIndex & 0xFF);
        data[2] = (byte) (remindHour & 0xFF);
        data[3] = (byte) (remindMinute & 0xFF);
        data[4] = (byte) (remindClockState & 0xFF);
        data[5] = (byte) (textLen & 0xFF);
        System.arraycopy(tmpBytes, 0, data, 6, textLen);

        return super.toFLPBytes(data);
    }

    public static CupRemindReport valueOf(byte[] dataBytes) {
        byte[] data = getSubBytes(dataBytes);

        // Byte 5 gives the text length, and the payload must match it exactly: a textLen of 4
        // requires a 10-byte payload.
        int textLen = data[5] & 0xff;
        if (data.length != 6 + textLen)
            throw new RuntimeException("包长度错误");

        // 提取文本数据
        byte[] tmpBytes = new byte[textLen];
        System.arraycopy(data, 6, tmpBytes, 0, textLen); // 提取文本内容
        String tmpText = "";
        try {
            // A decoding failure leaves the text empty instead of failing the parse.
            tmpText = new String(tmpBytes, STRING_CODE);
        } catch (UnsupportedEncodingException e) {
        }

        return new CupRemindReport().cmd(data[0] & 0xff)
                .remindClockIndex(data[1] & 0xff)
                .remindHour(data[2] & 0xff)
                .remindMinute(data[3] & 0xff)
                .remindClockState(data[4] & 0xff)
                .textLen(data[5] & 0xff)
                .text(tmpText);
    }

    @Override
    public CupRemindReport clone() {
        // Every field is set again after the bean copy, so the clone carries them all whatever the
        // copy transfers.
        return BeanUtil.toBean(this, CupRemindReport.class)
                .remindClockIndex(remindClockIndex)
                .remindHour(remindHour)
                .remindMinute(remindMinute)
                .remindClockState(remindClockState)
                .textLen(textLen)
                .text(text);
    }

    /**
     * @return the lENGTH
     */
    public int length() {
        // Six head bytes plus the text byte count last stored in textLen.
        return 6 + textLen;
    }

    /**
     * @return the sTRING_CODE
     */
    public static String getStringCode() {
        return STRING_CODE;
    }

    // cmd is a constant; the value read from the packet is ignored
    public CupRemindReport cmd(int cmd) {
        return this;
    }

    /**
     * @return the cmd
     */
    public int getCmd() {
        return cmd;
    }

}

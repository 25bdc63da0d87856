/*
 * Carries a reminder-clock setting (slot index, hour, minute, on/off state and a text label) and
 * converts it to and from a payload whose first byte is the command code 46. toBytes encodes the
 * text as UTF-8 first and stores its byte count in textLen. Only then does it size the buffer
 * through length(), so textLen and length() match the last serialisation or the parsed frame.
 * valueOf reads the length byte at offset 5, checks the payload size against it and rebuilds the
 * object through the fluent setters, leaving framing to the inherited getSubBytes and toFLPBytes.
 */
package com.zalrevik.smart.buz.protocol.cup;

import cn.hutool.core.bean.BeanUtil;

import com.zalrevik.smart.buz.protocol.FLPHeader;

import java.io.UnsupportedEncodingException;

public class SetRemindClockRequest extends FLPHeader {

    public static final int cmd = 46;

    /**
     * Each numeric field goes out as a single byte, so only its low eight bits survive; for
     * example 300 is written as 44.
     */
    private int remindClockIndex;

    private int remindHour; // 小时

    private int remindMinute; // 分钟

    private int remindClockState; // 时钟打开状态

    /**
     * Counts UTF-8 bytes, not characters; toBytes overwrites it, so a value set by hand only
     * affects length() before serialising.
     */
    private int textLen;

    private String text;

    public static final String STRING_CODE = "utf-8";

    public static String getStringCode() {
        return STRING_CODE;
    }

    public int getCmd() {
        return cmd;
    }

    // The command code is fixed; this only keeps the parse chain fluent.
    public SetRemindClockRequest cmd(int cmd) {
        return this;
    }

    /**
     * Six fixed bytes (command, index, hour, minute, state, text length) followed by the text; for
     * text "ab" the payload is 46, index, hour, minute, state, 2, 0x61, 0x62, which is 8 bytes.
     */
    public int length() { return 6 + textLen; }

    public int getRemindClockIndex() {
        return remindClockIndex;
    }

    public SetRemindClockRequest remindClockIndex(int remindClockIndex) {
        this.remindClockIndex = remindClockIndex;
        return this;
    }

    public int getRemindHour() {
        return remindHour;
    }

    public SetRemindClockRequest remindHour(int remindHour) {
        this.remindHour = remindHour;
        return this;
    }

    public int getRemindMinute() {
        return remindMinute;
    }

    public SetRemindClockRequest remindMinute(int remindMinute) {
        this.remindMinute = remindMinute;
        return this;
    }

    public int getRemindClockState() {
        return remindClockState;
    }

    public SetRemindClockRequest remindClockState(int remindClockState) {
        this.remindClockState = remindClockState;
        return this;
    }

    public int getTextLen() {
        return textLen;
    }

    public SetRemindClockRequest textLen(int textLen) {
        this.textLen = textLen;
        return this;
    }

    public String getText() {
        return text;
    }

    public SetRemindClockRequest text(String text) {
        this.text = text;
        return this;
    }

    @Override
    public byte[] toBytes() {
        byte[] textBytes = new byte[0];
        try {
            // A null text would throw here, so text must be set before serialising; the byte count
            // taken next must precede length(), which sizes the buffer from textLen.
            textBytes = text.getBytes(STRING_CODE);
        } catch (UnsupportedEncodingException unsupportedEncodingException) {

        }
        textLen = textBytes.length;

        byte[] bytes = new byte[length()];
        bytes[0] = (byte) (cmd & 0xFF);
        bytes[1] = (byte) (remindClockIndex & 0xFF);
        bytes[2] = (byte) (remindHour & 0xFF);
        bytes[3] = (byte) (remindMinute & 0xFF);
        bytes[4] = (byte) (remindClockState & 0xFF);
        bytes[5] = (byte) (textLen & 0xFF);
        System.arraycopy(textBytes, 0, bytes, 6, textLen);

        return super.toFLPBytes(bytes);
    }

    public static SetRemindClockRequest valueOf(byte[] frameBytes) {
        byte[] payloadBytes = getSubBytes(frameBytes);
        // A payload shorter than six bytes fails at this read with an index exception before the
        // length check runs.
        int textLen = (payloadBytes[5] & 0xFF);
        // The declared text length must account for every remaining byte; a length byte of 3
        // requires exactly 9 payload bytes.
        if (payloadBytes.length != 6 + textLen) {
            throw new RuntimeException("");
        }

        byte[] textBytes = new byte[textLen];
        System.arraycopy(payloadBytes, 6, textBytes, 0, textLen);

        String text = "";
        try {
            text = new String(textBytes, STRING_CODE);
        } catch (UnsupportedEncodingException e) {
        }

        return new SetRemindClockRequest()
                .cmd((payloadBytes[0] & 0xFF))
                .remindClockIndex((payloadBytes[1] & 0xFF))
                .remindHour((payloadBytes[2] & 0xFF))
                .remindMinute((payloadBytes[3] & 0xFF))
                .remindClockState((payloadBytes[4] & 0xFF))
                .textLen((payloadBytes[5] & 0xFF))
                .text(text);
    }

    @Override
    public SetRemindClockRequest clone() {
        return BeanUtil.toBean(this, SetRemindClockRequest.class);
    }
}

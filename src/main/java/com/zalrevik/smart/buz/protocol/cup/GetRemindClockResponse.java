/*
 * Encodes and decodes the reply describing one reminder clock. It has a six-byte fixed part
 * (command 0xAF, clock index, hour, minute, state, text length) followed by the reminder text in
 * UTF-8. toBytes derives textLen from the text itself, caps it at 255 bytes without splitting a
 * character, and passes the payload to FLPHeader.toFLPBytes. valueOf uses the length byte to check
 * and slice the payload from getSubBytes. Setting the text also refreshes remindTime from the hour
 * and minute, so those must be set first.
 */
package com.zalrevik.smart.buz.protocol.cup;

import cn.hutool.core.bean.BeanUtil;

import com.zalrevik.smart.buz.protocol.FLPHeader;

import java.io.UnsupportedEncodingException;

/**
 * 获取闹钟
 */
public class GetRemindClockResponse extends FLPHeader {

    /**
     * 命令字
     */
    public static final int cmd = 0xAF;
    /**
     * Charset name used both to encode the text in toBytes and to decode it in valueOf, so both
     * directions agree on byte counts.
     */
    public static final String STRING_CODE = "utf-8";

    /**
     * 闹钟索引
     */
    private int remindClockIndex;

    /**
     * 提醒时间小时
     */
    private int remindHour;

    /**
     * 提醒时间分钟
     */
    private int remindMinute;

    /**
     * 提醒时间 小时分钟
     */
    private String remindTime;


    /**
     * 闹钟状态
     */
    private int remindClockState;

    /**
     * 提醒文本长度
     */
    private int textLen;

    /**
     * 提醒文本
     */
    private String text;

    /**
     * Formats the time from hour and minute rather than returning the stored field, padding single
     * digits with a zero: hour 7 and minute 5 give "07:05".
     */
    public String getRemindTime() {
        StringBuilder remindTime = new StringBuilder();
        remindTime.append(remindHour < 10 ? ("0" + remindHour) : remindHour);
        remindTime.append(":");
        remindTime.append(remindMinute < 10 ? "0" + remindMinute : remindMinute);
        return remindTime.toString();
    }

    @Override
    public byte[] toBytes() {

        // Starts as an empty array so that textLen falls back to 0 if encoding fails.
        byte[] textbytes = new byte[0];
        try {
            textbytes = text.getBytes(STRING_CODE);
        } catch (UnsupportedEncodingException e) {
        }
        // textLen is overwritten from the encoded text, so a value set earlier through
        // textLen(...) has no effect on the output.
        this.textLen = textbytes.length;
        // The length travels in a single byte, so longer text is cut to at most 255 bytes.
        if (textLen > 0xFF) {
            textLen = 0xFF;
            // If the byte at the cut point is a UTF-8 continuation byte (10xxxxxx), cutting there
            // would split a character, so textLen moves back to that character's lead byte. For
            // example, a three-byte character at indices 254..256 makes index 255 a continuation
            // byte, so textLen drops to 254 and bytes 0..253 are sent.
            while (textLen > 0 && (textbytes[textLen] & 0xC0) == 0x80) {
                textLen--;
            }
        }

        // length() reads the textLen just computed, so this allocation must come after the capping
        // above; a 10-byte text gives a 16-byte payload.
        byte[] flPayload = new byte[length()];
        flPayload[0] = (byte) cmd;
        flPayload[1] = (byte) (remindClockIndex & 0xFF);
        flPayload[2] = (byte) (remindHour & 0xFF);
        flPayload[3] = (byte) (remindMinute & 0xFF);
        flPayload[4] = (byte) (remindClockState & 0xFF);
        flPayload[5] = (byte) (textLen & 0xFF);
        // Copies only the first textLen bytes, so a capped text loses its tail.
        System.arraycopy(textbytes, 0, flPayload, 6, textLen);

        return super.toFLPBytes(flPayload);
    }

    public int getRemindClockIndex() {
        return remindClockIndex;
    }

    public GetRemindClockResponse remindClockIndex(int remindClockIndex) {
        this.remindClockIndex = remindClockIndex;
        return this;
    }

    public int getRemindHour() {
        return remindHour;
    }

    public GetRemindClockResponse remindHour(int remindHour) {
        this.remindHour = remindHour;
        return this;
    }

    public int getRemindMinute() {
        return remindMinute;
    }

    public GetRemindClockResponse remindMinute(int remindMinute) {
        this.remindMinute = remindMinute;
        return this;
    }


    public int getRemindClockState() {
        return remindClockState;
    }

    public GetRemindClockResponse remindClockState(int remindClockState) {
        this.remindClockState = remindClockState;
        return this;
    }

    public int getTextLen() {
        return textLen;
    }

    /**
     * Only stores the value; toBytes recomputes it from the text.
     */
    public GetRemindClockResponse textLen(int textLen) {
        this.textLen = textLen;
        return this;
    }

    public String getText() {
        return text;
    }

    /**
     * Besides storing the text, this recomputes remindTime from the current hour and minute, so
     * calling it before those setters leaves a stale time string.
     */
    public GetRemindClockResponse text(String text) {
        this.text = text;
        //设置完text 后更新时间串
        this.remindTime = getRemindTime();
        return this;
    }

    public static GetRemindClockResponse valueOf(byte[] arg) {
        byte[] b = getSubBytes(arg);

        // The length byte is read first because the expected total depends on it: textLen 4
        // requires exactly 6 + 4 = 10 bytes.
        int textLen = b[5] & 0xFF;

        if (b.length != 6 + textLen) {
            throw new RuntimeException("包长度错误");
        }

        byte[] textbytes = new byte[textLen];
        // Copies the text bytes that follow the six-byte fixed part.
        System.arraycopy(b, 6, textbytes, 0, textLen);
        String text = "";
        try {
            text = new String(textbytes, STRING_CODE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The hour and minute are set before text, because text() rebuilds remindTime from them.
        return new GetRemindClockResponse()
                .cmd(b[0] & 0xFF)
                .remindClockIndex(b[1] & 0xFF)
                .remindHour(b[2] & 0xFF)
                .remindMinute(b[3] & 0xFF)
                .remindClockState(b[4] & 0xFF)
                .textLen(b[5] & 0xFF)
                .text(text);
    }

    @Override
    public GetRemindClockResponse clone() {
        return BeanUtil.toBean(this, GetRemindClockResponse.class);
    }

    /**
     * Total payload size: the six fixed bytes plus the current textLen.
     */
    public int length() {
        return 6 + textLen;
    }

    public static String getStringCode() {
        return STRING_CODE;
    }

    public GetRemindClockResponse cmd(int cmd) {
        return this;
    }

    public int getCmd() {
        return cmd;
    }

}

/*
 * Carries text as a length-prefixed UTF-8 string: payload byte 0 is the command 0x9C, byte 1 the
 * text length in bytes, then the text itself. toBytes sets textLen from the encoded text before
 * length() sizes the array. valueOf checks the declared length against the payload size before
 * decoding.
 */
package com.zalrevik.smart.buz.protocol.cmp;

import android.util.Log;

import com.zalrevik.smart.buz.protocol.FLPHeader;

import java.io.UnsupportedEncodingException;

/**
 * @description : 产品型号
 **/
public class GetProductModelResponse extends FLPHeader {

    public static final String STRING_CODE = "utf-8";
    private int textLen;
    private String text;

    public GetProductModelResponse(){

    }

    @Override
    public byte[] toBytes() {
        byte[] bStr = new byte[0];
        try {
            // A null text throws NullPointerException here; Java requires every platform to
            // support UTF-8, so the empty catch is not reached.
            bStr = text.getBytes(STRING_CODE);
        } catch (UnsupportedEncodingException e) {
        }
        textLen = bStr.length;
        byte[] bytes = new byte[this.length()];

        bytes[0] = (byte) cmd;
        // Only the low byte of the length is written, so the encoded text must stay under 256
        // bytes for this prefix to match the bytes that follow.
        bytes[1] = (byte) ((textLen >> 0) & 0xff);
        System.arraycopy(bStr, 0, bytes, 2, bStr.length);

        return super.toFLPBytes(bytes);
    }

    public String getText() {
        return text;
    }

    public GetProductModelResponse text(String text) {
        this.text = text;
        return this;
    }

    public int getTextLen() {
        return textLen;
    }

    public GetProductModelResponse textLen(int textLen) {
        this.textLen = textLen;
        return this;
    }

    public static GetProductModelResponse valueOf(byte[] src) {
        byte[] bytes = FLPHeader.getSubBytes(src);
        String str = "";
        int index = 0;
        // The length byte is read before any size check, so a payload shorter than two bytes
        // raises ArrayIndexOutOfBoundsException.
        int textLen = (bytes[index + 1] & 0xff) << 0;
        // For text "AB" the payload is 0x9C, 2, 'A', 'B': 4 bytes, equal to textLen + 2, so it
        // passes.
        if (bytes.length != textLen + 2) {
            Log.e("包长度错误", "bytes.length " + bytes.length + "   textLen" + (textLen + 2));
            throw new RuntimeException("包长度错误");
        }
        byte[] textbytes = new byte[textLen];
        System.arraycopy(bytes, 2, textbytes, 0, textLen);
        try {
            str = new String(textbytes, STRING_CODE);
        } catch (UnsupportedEncodingException e) {
        }
        return new GetProductModelResponse().textLen((bytes[1] & 0xff) << 0).text(str);
    }

    /**
     * Depends on textLen, which toBytes or textLen(int) must set first; a fresh instance returns
     * 2.
     */
    public int length() {
        return textLen + 2;
    }

    public static final int cmd = 0x9C;

}

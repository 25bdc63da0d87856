/*
 * Static helpers on plain byte arrays: prefix and equality checks, unsigned byte reads, sub-array
 * copies, hex-string parsing, charset conversion and an MD5 digest. Checked encoding and algorithm
 * exceptions are caught and printed, and the method then returns an empty array, an empty string
 * or null instead of throwing.
 */
package com.zalrevik.smart.buz.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 二进制数据处理工具类
 */
@SuppressWarnings("all")
public final class ByteUtil {

    /**
     * 是否以某个byte数组开头
     *
     * @param source 需要判断的数据
     * @param start 头数据
     * @return
     */
    public static boolean startWith(byte[] source, byte[] start) {
        // A source shorter than the prefix can never match, and an empty prefix always matches.
        if (source.length < start.length) {
            return false;
        }
        for (int i = 0; i < start.length; i++) {
            if (source[i] != start[i]) {
                return false;
            }
        }
        return true;
    }

    public static boolean equal(byte[] a, byte[] b){
        if (a.length != b.length){
            return false;
        }
        for (int i =0 ; i < a.length; i++){
            if (a[i] != b[i]){
                return false;
            }
        }
        return true;
    }

    public static final int getUByte(byte[] buffer, int index){
        // Masks to the range 0 to 255, so the byte -1 reads as 255.
        return 0x0FF & buffer[index];
    }

    /**
     * 取字节
     * @param buf byte数组
     * @param offset 起始偏移
     * @param length 偏移大小
     * @return
     */
    public static byte[] sub(byte[] buf,int offset,int length){
        // Copies element by element. Reading past the end of buf throws
        // ArrayIndexOutOfBoundsException, and a negative length throws NegativeArraySizeException.
        byte[] bt = new byte[length];
        for(int i=0,j=offset;i<length;i++,j++){
            bt[i]=buf[j];
        }
        return bt;
    }

    /**
     * hex字符串 数据 转byte 数组
     *
     * @param hexString 十六进制字符串
     * @return
     */
    public static byte[] hexStringToBytes(String hexString) {
        hexString = hexString.toLowerCase();


        // The output holds one byte per two hex characters. For example, "0a1" gives a single
        // byte, 0x0A.
        byte[] byteArray = new byte[hexString.length() >> 1];

        int index = 0;
        // i indexes the output bytes while index walks the characters two at a time. The guard
        // ends the loop once fewer than two characters remain.
        for (int i = 0; i < hexString.length(); i++) {
            //奇数位跳出。
            //例如0102030 跳过最后一位0.
            if (index > hexString.length() - 2) {
                return byteArray;
            }
            byte highDit = (byte) (Character.digit(hexString.charAt(index), 16) & 0xFF);

            byte lowDit = (byte) (Character.digit(hexString.charAt(index + 1), 16) & 0xFF);

            byteArray[i] = (byte) (highDit << 4 | lowDit);

            index += 2;
        }

        return byteArray;
    }

    /**
     * 字符串转byte 数组
     *
     * @param str 字符串
     * @param chartsetName 编码
     * @return
     */
    public static byte[] toBytes(String str, String chartsetName) {
        try {
            // A null str throws NullPointerException. An unsupported charset name is printed and
            // yields an empty array.
            return str.getBytes(chartsetName);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return new byte[] {};
    }

    /**
     * md5计算
     * @param buffer
     * @return
     */
    public static byte[] md5(byte[] buffer){
        try{
            // MD5 produces a 16-byte digest; null is returned only when the algorithm lookup
            // fails.
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(buffer);

            return md.digest();
        }catch(NoSuchAlgorithmException e){
            e.printStackTrace();
        }

        return null;
    }

    /**
     * byte转字符串
     * @param buffer
     * @param offet
     * @param len
     * @param name
     * @return
     */
    public static String toString(byte[] buffer,int offet,int len,String name){
        // offet and len go through sub, so an out-of-range slice throws before any decoding. An
        // unsupported charset gives an empty string.
        byte[] bytes = sub(buffer, offet, len);
        try{
            return new String(bytes,name);
        }catch(UnsupportedEncodingException e){
            e.printStackTrace();
        }

        return "";
    }
}

/*
 * Encodes and decodes a request carrying an index, a flag and two strings, ssid and pwd. It uses
 * the GetWifiResponse layout, but a type byte sits at offset 0 and there is no result byte, so the
 * strings start at offset 5. toBytes derives the length bytes from the encoded strings, and
 * valueOf checks the payload size against them.
 */
package com.zalrevik.smart.buz.protocol.wifi;

import com.zalrevik.smart.buz.protocol.FLPHeader;
import com.zalrevik.smart.buz.util.ByteUtil;

public class SetWifiRequest extends FLPHeader {
    private static final String CHARSETNAME="utf-8";

    private int type = 0x11;
    //序
    private int index;
    //flag
    private int flag;
    //ssid长度（0也可）
    private int ssidLen;
    //pwd长度（0也可）
    private int pwdLen;

    public String ssid;
    public String pwd;

    public SetWifiRequest(int index,int flag,int ssidLen,int pwdLen,String ssid,String pwd){
        this.index = index;
        this.flag = flag;
        this.ssidLen=ssidLen;
        this.pwdLen=pwdLen;
        this.ssid = ssid;
        this.pwd = pwd;
    }

    public SetWifiRequest(int index,int flag,String ssid,String pwd){
        this.index = index;
        this.flag = flag;
        this.ssid = ssid;
        this.pwd = pwd;
    }

    @Override
    public byte[] toBytes() {
        byte[] ssidBuf = ByteUtil.toBytes(ssid, CHARSETNAME);
        byte[] pwdBuf = ByteUtil.toBytes(pwd, CHARSETNAME);
        ssidLen = ssidBuf.length;
        pwdLen = pwdBuf.length;
        byte[] dataBytes = new byte[length()];

        // The type is masked to seven bits. valueOf never reads byte 0, so a decoded request
        // always carries the default type.
        dataBytes[0] = (byte) (type & 0x7F);
        dataBytes[1] =(byte)this.index;
        dataBytes[2] =(byte)this.flag;
        dataBytes[3] = (byte) ssidLen;
        dataBytes[4] =(byte)pwdLen;
        System.arraycopy(ssidBuf, 0, dataBytes, 5, ssidBuf.length);
        System.arraycopy(pwdBuf, 0, dataBytes,5 + ssidBuf.length, pwdBuf.length);

        return super.toFLPBytes(dataBytes);
    }

    public static SetWifiRequest valueOf(byte[] flpBytes){
        byte[] dataByte = getSubBytes(flpBytes);
        // The length bytes at offsets 3 and 4 are read first, so a payload shorter than 5 bytes
        // throws an index exception before the size check. For example, ssidLen 3 and pwdLen 0
        // require exactly 8 bytes and give an empty pwd.
        int ssidLen = dataByte[3] & 0xFF;
        int pwdLen = dataByte[4] & 0xFF;

        if(dataByte.length !=ssidLen+pwdLen+5)
            throw new RuntimeException("包长度错误");

        int index = dataByte[1] &0xFF;
        int flag = dataByte[2]&0xFF;

        String ssid = ByteUtil.toString(dataByte, 5, ssidLen, CHARSETNAME);
        String pwd = ByteUtil.toString(dataByte, 5+ssidLen, pwdLen, CHARSETNAME);

        return new SetWifiRequest(
                index,
                flag,
                ssidLen,
                pwdLen,
                ssid,pwd
        );
    }

    /**
     * This is accurate only once ssidLen and pwdLen are set, either by the six-argument
     * constructor or by toBytes.
     */
    public int length(){
        return ssidLen+5+pwdLen;
    }

}

/*
 * Encodes and decodes a reply payload laid out as a fixed command byte, a result code, an index, a
 * flag, two length bytes, and then the UTF-8 ssid and pwd strings back to back. toBytes recomputes
 * both lengths from the strings before it sizes the buffer, so length() matches the wire size only
 * after toBytes or after decoding. valueOf reads the two length bytes first and rejects any
 * payload whose size is not 6 plus both lengths.
 */
package com.zalrevik.smart.buz.protocol.wifi;

import com.zalrevik.smart.buz.protocol.FLPHeader;
import com.zalrevik.smart.buz.util.ByteUtil;

public class GetWifiResponse extends FLPHeader {
    /**
     * toBytes writes this as payload byte 0. valueOf passes the byte it reads to the constructor,
     * which drops it.
     */
    public static final int cmd = 0x92;
    private static final String CHARSETNAME="utf-8";

    public static final int RESULT_SUC = 0x00;
    public static final int RESULT_FAILED_NO= 0x02;
    public static final int RESULT_FAILED_OTHER= 0x01;
    private int result;
    //序
    private int index;
    //flag
    private int flag;
    //ssid长度（0也可）
    private int ssidLen;
    //pwd长度（0也可）
    private int pwdLen;

    private String ssid;
    private String pwd;

    @Override
    public byte[] toBytes() {
        // ByteUtil.toBytes returns an empty array for an unsupported charset. A null ssid or pwd
        // throws NullPointerException from getBytes.
        byte[] ssidBuf = ByteUtil.toBytes(ssid, CHARSETNAME);
        byte[] pwdBuf = ByteUtil.toBytes(pwd, CHARSETNAME);
        // The length fields are overwritten here so that length() matches the encoded sizes. For
        // example, ssid "home" (4 bytes) and pwd "12345678" (8 bytes) give an 18-byte payload.
        ssidLen = ssidBuf.length;
        pwdLen = pwdBuf.length;
        byte[] dataBytes = new byte[length()];

        dataBytes[0] = (byte) cmd;
        dataBytes[1] = (byte) result;
        dataBytes[2] =(byte)this.index;
        dataBytes[3] =(byte)this.flag;
        // Each length takes one byte, and the decoder reads it unsigned, so a string can carry at
        // most 255 encoded bytes.
        dataBytes[4] = (byte) ssidLen;
        dataBytes[5] =(byte)pwdLen;
        // The ssid starts at offset 6 and the password follows with no separator, so only the two
        // length bytes tell the decoder where to split them.
        System.arraycopy(ssidBuf, 0, dataBytes, 6, ssidBuf.length);
        System.arraycopy(pwdBuf, 0, dataBytes, 6+ssidBuf.length, pwdBuf.length);

        return super.toFLPBytes(dataBytes);
    }


    public static GetWifiResponse valueOf(byte[] flpBytes){
        byte[] dataByte = getSubBytes(flpBytes);
        // The lengths are read before the size check, so a payload shorter than 6 bytes throws
        // ArrayIndexOutOfBoundsException rather than the length error.
        int ssidLen = dataByte[4] & 0xFF;
        int pwdLen = dataByte[5] & 0xFF;

        // With ssidLen 4 and pwdLen 8 the payload must be exactly 18 bytes; any extra or missing
        // byte is rejected.
        if(dataByte.length !=ssidLen+pwdLen+6)
            throw new RuntimeException("包长度错误");

        int command = dataByte[0]&0xFF;
        int result = dataByte[1]&0xFF;

        int index = dataByte[2] &0xFF;
        int flag = dataByte[3]&0xFF;

        String ssid = ByteUtil.toString(dataByte, 6, ssidLen, CHARSETNAME);
        String pwd = ByteUtil.toString(dataByte, 6+ssidLen, pwdLen, CHARSETNAME);

        return new GetWifiResponse(
                command,
                result,
                index,
                flag,
                ssidLen,
                pwdLen,
                ssid,pwd
        );
    }

    // 第一个参数为命令字，仅占位，不保存
    public GetWifiResponse(int command,int result,int index,int flag,int ssidLen,int pwdLen,String ssid,String pwd){
        this.result = result;
        this.index = index;
        this.flag = flag;
        this.ssidLen = ssidLen;
        this.pwdLen = pwdLen;
        this.ssid = ssid;
        this.pwd = pwd;
    }

    /**
     * Leaves ssidLen and pwdLen at zero; toBytes fills them in from the strings.
     */
    public GetWifiResponse(int result,int index,int flag,String ssid,String pwd){
        this.result = result;
        this.index = index;
        this.flag = flag;
        this.ssid = ssid;
        this.pwd = pwd;
    }

    public int getResult(){
        return result;
    }

    /**
     * The setters return this so a reply can be built by chaining. Values set through ssidLen or
     * pwdLen do not reach the output, because toBytes recomputes both.
     */
    public GetWifiResponse result(int result){
        this.result= result;
        return this;
    }

    public int getIndex(){
        return index;
    }

    public GetWifiResponse index(int index){
        this.index= index;
        return this;
    }

    public int getFlag(){
        return flag;
    }

    public GetWifiResponse flag(int flag){
        this.flag= flag;
        return this;
    }

    public int getSsidLen(){
        return ssidLen;
    }

    public GetWifiResponse ssidLen(int len){
        this.ssidLen=len;
        return this;
    }

    public int getPwdLen(){
        return pwdLen;
    }

    public GetWifiResponse pwdLen(int len){
        this.pwdLen=len;
        return this;
    }

    public String getSsid(){
        return ssid;
    }

    public GetWifiResponse ssid(String ssid){
        this.ssid=ssid;
        return this;
    }

    public String getPwd(){
        return pwd;
    }

    public GetWifiResponse pwd(String pwd){
        this.pwd=pwd;
        return this;
    }

    /**
     * The payload size is six fixed bytes plus both string lengths, taken from the fields as last
     * stored.
     */
    public int length(){
        return ssidLen+6+pwdLen;
    }
}

/*
 * Encodes and decodes a two-byte reply payload made of a fixed command byte followed by a result
 * code.
 */
package com.zalrevik.smart.buz.protocol.wifi;

import com.zalrevik.smart.buz.protocol.FLPHeader;

public class SetWifiResponse extends FLPHeader {
    public static final int cmd = 0x91;
    public static final int LENGTH = 2;

    public static final int RESULT_SUC = 0x00;
    public static final int RESULT_FAILED_LIMIT= 0x02;
    public static final int RESULT_FAILED_OTHER= 0x01;
    public int result;
    //地址
    public String address;
    public String metaData;


    /**
     * The output is always two bytes. For example, result RESULT_FAILED_LIMIT gives cmd followed
     * by 0x02.
     */
    public byte[] toBytes(){
        byte[] dataBytes = new byte[LENGTH];
        dataBytes[0] = (byte) (cmd & 0xFF);
        dataBytes[1] = (byte) (result & 0xFF);

        return super.toFLPBytes(dataBytes);
    }

    public static SetWifiResponse valueOf(byte[] flpBytes){
        byte[] dataByte = getSubBytes(flpBytes);
        // Any payload other than exactly two bytes is rejected. The command byte read here is
        // passed to the constructor and discarded.
        if(dataByte.length !=LENGTH) throw new RuntimeException("包长度错误");
        int command = dataByte[0] & 0xFF;
        int result = dataByte[1] & 0xFF;

        return new SetWifiResponse(
                command,
                result
        );
    }

    // 第一个参数为命令字，仅占位，不保存
    public SetWifiResponse(int command,int result){
        this.result = result;
    }

    public SetWifiResponse(int result){
        this.result = result;
    }


}

/*
 * Builds and parses a two-byte request payload holding a type byte and an index byte. toBytes
 * hands the payload to toFLPBytes, and valueOf reads it back from getSubBytes.
 */
package com.zalrevik.smart.buz.protocol.wifi;

import com.zalrevik.smart.buz.protocol.FLPHeader;

public class GetWifiRequest extends FLPHeader {
    public static final int LENGTH = 2;

    private int type = 0x12;
    private int index;

    public GetWifiRequest() {
        this.index = 0;
    }

    public GetWifiRequest(int index) {
        this.index = index;
    }

    public GetWifiRequest(int type,int index){
        this.type = type;
        this.index=index;
    }

    public byte[] toBytes(){
        byte[] dataBytes = new byte[LENGTH];
        // The type is masked to seven bits, so a type above 0x7F loses its top bit when sent; the
        // default 0x12 passes through unchanged.
        dataBytes[0] = (byte) (type & 0x7F);
        dataBytes[1] = (byte) (index);

        return super.toFLPBytes(dataBytes);
    }

    public static GetWifiRequest valueOf(byte[] flpBytes){
        byte[] dataByte = getSubBytes(flpBytes);
        if(dataByte.length!=LENGTH) throw new RuntimeException("包长度错误");
        int type = dataByte[0]&0xFF;
        int index = dataByte[1]&0xFF;
        return new GetWifiRequest(type,index);
    }
}

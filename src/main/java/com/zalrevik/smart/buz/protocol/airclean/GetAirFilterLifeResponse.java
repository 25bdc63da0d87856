/*
 * Encodes and decodes the three-byte reply body with command 0xA9, which is the request code 0x29
 * with the top bit set. The body is the command code followed by a 16-bit filter-life value sent
 * low byte first. valueOf checks the length, rebuilds the value and stores it through the
 * constructor, and toBytes writes it back the same way.
 */
package com.zalrevik.smart.buz.protocol.airclean;

import cn.hutool.core.bean.BeanUtil;

import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 滤网寿命值应答包
 *
 */
public class GetAirFilterLifeResponse extends FLPHeader{

    public static final int cmd = 0xA9;
    public static final int LENGTH = 3;

    //L1-L2
    private int airFilterLife;

    @Override
    public byte[] toBytes() {
        byte[] byteArr = new byte[LENGTH];

        //L0
        byteArr[0] = (byte) cmd;

        //L1-L2
        byteArr[1] = (byte) (airFilterLife >> 0 & 0xff);
        // Example: 300 (0x012C) is sent as 0x2C then 0x01. Values above 65535 lose their upper
        // bits.
        byteArr[2] = (byte) (airFilterLife >> 8 & 0xff);

        return super.toFLPBytes(byteArr);
    }

    public static GetAirFilterLifeResponse valueOf(byte[] bytes) {
        //提取包正文字节
        byte[] bodyBytes = FLPHeader.getSubBytes(bytes);

        //校验包的有效字节大小
        if (bodyBytes.length != LENGTH) {
            throw new RuntimeException("包长度错误");
        }

        //滤网寿命[0-15] 发送方式:低字节在前、高字节在后
        int _airFilterLife = ((bodyBytes[2]  & 0xff)<< 8) + (bodyBytes[1] & 0xff);

        // The constructor ignores its first argument. Both bytes are masked, so the decoded filter
        // life is always 0 to 65535.
        GetAirFilterLifeResponse response = new GetAirFilterLifeResponse(
                //cmd
                bodyBytes[0] & 0xff,
                //airFilterLife
                _airFilterLife
        );
        return response;
    }

    public GetAirFilterLifeResponse(int cmd,  int airFilterLife) {

        this.airFilterLife = airFilterLife;
    }

    @Override
    public GetAirFilterLifeResponse clone() {
        GetAirFilterLifeResponse response = BeanUtil.toBean(this, GetAirFilterLifeResponse.class);
        response.airFilterLife = this.airFilterLife;
        return response;
    }
}

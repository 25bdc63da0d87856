/*
 * Builds and parses the one-byte request body with command 0x29, which holds only the command code
 * and no payload. toBytes hands that byte to the inherited toFLPBytes. valueOf accepts only a body
 * of exactly one byte.
 */
package com.zalrevik.smart.buz.protocol.airclean;

import cn.hutool.core.bean.BeanUtil;

import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 查询滤网寿命命令
 */
public class GetAirFilterLifeRequest extends FLPHeader{

    public static final int cmd = 0x29;
    public static final int LENGTH = 1;

    @Override
    public byte[] toBytes() {
        byte[] bytes = new byte[LENGTH];
        bytes[0] = (byte) cmd;
        return super.toFLPBytes(bytes);
    }

    public static GetAirFilterLifeRequest valueOf(byte[] bytes) {
        //提取包正文字节
        byte[] bodyBytes = FLPHeader.getSubBytes(bytes);

        //校验包的有效字节大小
        if (bodyBytes.length != LENGTH) {
            throw new RuntimeException("包长度错误");
        }

        GetAirFilterLifeRequest response = new GetAirFilterLifeRequest(
                //cmd
                bodyBytes[0] & 0xff
        );
        return response;
    }

    /**
     * The argument is not stored; the command code always comes from the class constant.
     */
    public GetAirFilterLifeRequest(int cmd) {
    }

    @Override
    public GetAirFilterLifeRequest clone() {
        return BeanUtil.toBean(this, GetAirFilterLifeRequest.class);
    }
}

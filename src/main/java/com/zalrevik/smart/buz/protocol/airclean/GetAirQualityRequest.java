/*
 * Builds and parses the one-byte request body with command 0x24, which carries no payload. toBytes
 * wraps the single byte through the inherited toFLPBytes, and valueOf accepts only a one-byte
 * body.
 */
package com.zalrevik.smart.buz.protocol.airclean;

import cn.hutool.core.bean.BeanUtil;

import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 查询空气质量命令
 *
 */
public class GetAirQualityRequest extends FLPHeader {

	public static final int cmd = 0x24;
	public static final int LENGTH = 1;

	@Override
	public byte[] toBytes() {
		return super.toFLPBytes(new byte[] { (byte) cmd });
	}

	public static GetAirQualityRequest valueOf(byte[] bytes) {
		//提取包正文字节
		byte[] bodyBytes = FLPHeader.getSubBytes(bytes);

		//校验包的有效字节大小
		if (bodyBytes.length != LENGTH) {
			throw new RuntimeException("包长度错误");
		}

		GetAirQualityRequest response = new GetAirQualityRequest(
				//cmd
				bodyBytes[0] & 0xff
		);
		return response;
	}

	/**
	 * The argument is not stored; the command code is always the constant.
	 */
	public GetAirQualityRequest(int cmd) {
	}

	@Override
	public GetAirQualityRequest clone() {
		return BeanUtil.toBean(this, GetAirQualityRequest.class);
	}
}

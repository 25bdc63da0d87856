/*
 * Encodes and decodes the two-byte reply body with command 0xA4, the request code 0x24 with the
 * top bit set. The body is the command code followed by one air-quality byte. valueOf checks the
 * length and rebuilds the value, and toBytes sends it back.
 */
package com.zalrevik.smart.buz.protocol.airclean;

import cn.hutool.core.bean.BeanUtil;

import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 空气质量应答命令
 *
 */
public class GetAirQualityResponse extends FLPHeader {

	public static final int cmd = 0xA4;
	public static final int LENGTH = 2;

	private int airQuality;

	@Override
	public byte[] toBytes() {
		// Only the low byte is sent, so 300 goes out as 300 & 0xff = 44.
		return super.toFLPBytes(new byte[] { (byte) cmd,
				//airQuality
				(byte) (airQuality & 0xff)
		});
	}

	public static GetAirQualityResponse valueOf(byte[] bytes) {
		//提取包正文字节
		byte[] bodyBytes = FLPHeader.getSubBytes(bytes);

		//校验包的有效字节大小
		if (bodyBytes.length != LENGTH) {
			throw new RuntimeException("包长度错误");
		}

		GetAirQualityResponse response = new GetAirQualityResponse(
				//cmd
				bodyBytes[0] & 0xff,
				//airQuality
				bodyBytes[1] & 0xff
		);
		return response;
	}

	/**
	 * Only airQuality is stored; the cmd argument is dropped.
	 */
	public GetAirQualityResponse(int cmd, int airQuality) {

		this.airQuality = airQuality;
	}

	@Override
	public GetAirQualityResponse clone() {
		GetAirQualityResponse copy = BeanUtil.toBean(this, GetAirQualityResponse.class);
		copy.airQuality = this.airQuality;
		return copy;
	}
}

/*
 * Builds and parses the one-byte request body with command 0x2B, which carries no payload. toBytes
 * wraps the single byte through the inherited toFLPBytes, and valueOf accepts only a one-byte
 * body.
 */
package com.zalrevik.smart.buz.protocol.airclean;

import cn.hutool.core.bean.BeanUtil;

import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 查询设备信息命令
 *
 */
public class GetDeviceInfoRequest extends FLPHeader {

	public static final int cmd = 0x2B;
	public static final int LENGTH = 1;

	@Override
	public byte[] toBytes() {
		return super.toFLPBytes(new byte[] { (byte) cmd });
	}

	public static GetDeviceInfoRequest valueOf(byte[] bytes) {
		//提取包正文字节
		byte[] bodyBytes = FLPHeader.getSubBytes(bytes);

		//校验包的有效字节大小
		if (bodyBytes.length != LENGTH) {
			throw new RuntimeException("包长度错误");
		}

		GetDeviceInfoRequest response = new GetDeviceInfoRequest(
				//cmd
				bodyBytes[0] & 0xff
		);
		return response;
	}

	/**
	 * The argument is not stored; the command code is always the constant.
	 */
	public GetDeviceInfoRequest(int cmd) {
	}

	@Override
	public GetDeviceInfoRequest clone() {
		return BeanUtil.toBean(this, GetDeviceInfoRequest.class);
	}
}

/*
 * Builds and parses the one-byte request body with command 0x26, which carries no payload. toBytes
 * wraps the single byte through the inherited toFLPBytes, and valueOf accepts only a one-byte
 * body.
 */
package com.zalrevik.smart.buz.protocol.airclean;

import cn.hutool.core.bean.BeanUtil;

import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 查询LED灯亮灭命令
 *
 */
public class GetLedStateRequest extends FLPHeader {

	public static final int cmd = 0x26;
	public static final int LENGTH = 1;

	@Override
	public byte[] toBytes() {
		return super.toFLPBytes(new byte[] { (byte) cmd });
	}

	public static GetLedStateRequest valueOf(byte[] bytes) {
		//提取包正文字节
		byte[] bodyBytes = FLPHeader.getSubBytes(bytes);

		//校验包的有效字节大小
		if (bodyBytes.length != LENGTH) {
			throw new RuntimeException("包长度错误");
		}

		GetLedStateRequest response = new GetLedStateRequest(
				//cmd
				bodyBytes[0] & 0xff
		);
		return response;
	}

	/**
	 * The argument is not stored; the command code is always the constant.
	 */
	public GetLedStateRequest(int cmd) {
	}

	@Override
	public GetLedStateRequest clone() {
		return BeanUtil.toBean(this, GetLedStateRequest.class);
	}
}

/*
 * Encodes and decodes the two-byte reply body with command 0xA7, the request code 0x27 with the
 * top bit set. The body is the command code followed by one battery-power byte. valueOf checks the
 * length and rebuilds the value, and toBytes sends it back.
 */
package com.zalrevik.smart.buz.protocol.airclean;

import cn.hutool.core.bean.BeanUtil;

import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 电池电量应答命令
 *
 */
public class GetBatteryPowerResponse extends FLPHeader {

	public static final int cmd = 0xA7;
	public static final int LENGTH = 2;

	private int batteryPower;

	@Override
	public byte[] toBytes() {
		// Only the low byte is sent, so a value of 256 goes out as 0.
		return super.toFLPBytes(new byte[] { (byte) cmd,
				//batteryPower
				(byte) (batteryPower & 0xff)
		});
	}

	public static GetBatteryPowerResponse valueOf(byte[] bytes) {
		//提取包正文字节
		byte[] bodyBytes = FLPHeader.getSubBytes(bytes);

		//校验包的有效字节大小
		if (bodyBytes.length != LENGTH) {
			throw new RuntimeException("包长度错误");
		}

		GetBatteryPowerResponse response = new GetBatteryPowerResponse(
				//cmd
				bodyBytes[0] & 0xff,
				//batteryPower
				bodyBytes[1] & 0xff
		);
		return response;
	}

	/**
	 * Only batteryPower is stored; the cmd argument is dropped, and no range is checked.
	 */
	public GetBatteryPowerResponse(int cmd, int batteryPower) {

		this.batteryPower = batteryPower;
	}

	@Override
	public GetBatteryPowerResponse clone() {
		GetBatteryPowerResponse response = BeanUtil.toBean(this, GetBatteryPowerResponse.class);
		response.batteryPower = this.batteryPower;
		return response;
	}
}

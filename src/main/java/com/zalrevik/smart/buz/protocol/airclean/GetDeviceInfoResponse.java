/*
 * Models the sixteen-byte device information reply with command 0xAB, the request code 0x2B with
 * the top bit set. Its field layout matches DeviceInfoReport byte for byte. valueOf checks the
 * body length and fills a new object through chained fluent setters. toBytes writes the fields
 * back and passes them to the inherited toFLPBytes. Lombok generates the instance getters.
 */
package com.zalrevik.smart.buz.protocol.airclean;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.HexUtil;

import com.apkfuns.logutils.LogUtils;
import com.zalrevik.smart.buz.protocol.FLPHeader;

import lombok.Getter;

/**
 * 设备信息应答命令
 *
 */
@Getter
public class GetDeviceInfoResponse extends FLPHeader {

	public static final int cmd = 0xAB;
	/**
	 * Body length including the command byte; valueOf throws for any other size.
	 */
	public static final int LENGTH = 16;

	//L1-L2
	private int deviceType;

	//L3
	private int version;

	//L4
	private int systemState;

	//L5
	private int powerLevel;

	//L6
	private int airQuality;

	//L7
	private int ledState;

	//L8
	private int batteryPower;

	//L9-L10
	private int airFilterLife;

	//L11-L12
	private int airFilterLifeTotal;

	//L13-L14
	private int temperature;

	//L15
	private int humidity;

	/**
	 * The 16-bit fields at bytes 1-2, 9-10, 11-12 and 13-14 go low byte first, and every
	 * single-byte field keeps only its low eight bits.
	 */
	@Override
	public byte[] toBytes() {

		// Must stay equal to LENGTH, or valueOf will reject the body that this method produces.
		byte[] byteArr = new byte[16];

		//L0
		byteArr[0] = (byte) cmd;

		//L1-L2
		//设备类型[0-15] 发送方式:低字节在前、高字节在后
		byteArr[1] = (byte) (deviceType >> 0 & 0xff);
		// Example: a deviceType of 0x0102 is written as 0x02 in byte 1, then 0x01 in byte 2.
		byteArr[2] = (byte) (deviceType >> 8 & 0xff);

		byteArr[3] = (byte) (version & 0xff);
		byteArr[4] = (byte) (systemState & 0xff);
		byteArr[5] = (byte) (powerLevel & 0xff);
		byteArr[6] = (byte) (airQuality & 0xff);
		byteArr[7] = (byte) (ledState & 0xff);
		byteArr[8] = (byte) (batteryPower & 0xff);
		//滤网寿命[0-15]
		byteArr[9] = (byte) (airFilterLife >> 0 & 0xff);
		byteArr[10] = (byte) (airFilterLife >> 8 & 0xff);

		//滤网寿命总值[0-15]
		byteArr[11] = (byte) (airFilterLifeTotal >> 0 & 0xff);
		byteArr[12] = (byte) (airFilterLifeTotal >> 8 & 0xff);

		//负数处理
		byteArr[13] = (byte) (temperature >> 0 & 0xff);
		// The byte cast keeps bits 8 to 15 without a mask, so -20 (0xFFEC) is sent as 0xEC, 0xFF.
		byteArr[14] = (byte) (temperature >> 8);

		byteArr[15] = (byte) (humidity & 0xff);




		return super.toFLPBytes(byteArr);
	}


	/**
	 * Each setter returns this for chaining and performs no range check.
	 */
	public GetDeviceInfoResponse deviceType(int deviceType) {
		this.deviceType = deviceType;
		return this;
	}


	public GetDeviceInfoResponse version(int version) {
		this.version = version;
		return this;
	}


	public GetDeviceInfoResponse systemState(int systemState) {
		this.systemState = systemState;
		return this;
	}


	public GetDeviceInfoResponse powerLevel(int powerLevel) {
		this.powerLevel = powerLevel;
		return this;
	}


	public GetDeviceInfoResponse airQuality(int airQuality) {
		this.airQuality = airQuality;
		return this;
	}


	public GetDeviceInfoResponse ledState(int ledState) {
		this.ledState = ledState;
		return this;
	}


	public GetDeviceInfoResponse batteryPower(int batteryPower) {
		this.batteryPower = batteryPower;
		return this;
	}


	public GetDeviceInfoResponse airFilterLife(int airFilterLife) {
		this.airFilterLife = airFilterLife;
		return this;
	}


	public GetDeviceInfoResponse temperature(int temperature) {
		this.temperature = temperature;
		return this;
	}


	public GetDeviceInfoResponse humidity(int humidity) {
		this.humidity = humidity;
		return this;
	}

	/**
	 * Temperature decoding keeps the sign of byte 14: 0xEC, 0xFF gives (-1 << 8) + 236 = -20.
	 * Every other field masks its bytes and cannot go negative.
	 */
	public static GetDeviceInfoResponse valueOf(byte[] bytes) {
		//提取包正文字节
		byte[] bodyBytes = FLPHeader.getSubBytes(bytes);

		//校验包的有效字节大小
		if (bodyBytes.length != LENGTH) {
			// Logs the rejected body as uppercase hex, then throws.
			LogUtils.e("包长度错误 {}",HexUtil.encodeHexStr(bodyBytes,false));
			throw new RuntimeException("包长度错误");
		}

		// The cmd call changes nothing, so the received command byte is discarded and getCmd
		// always reports 0xAB.
		GetDeviceInfoResponse response = new GetDeviceInfoResponse()
				//L0
				.cmd(bodyBytes[0] & 0xff)

				//L1-L2  设备类型[0-15] 发送方式:低字节在前、高字节在后
				.deviceType(((bodyBytes[2] & 0xff) << 8) + (bodyBytes[1] & 0xff))

				//L3
				.version(bodyBytes[3] & 0xff)

				//L4
				.systemState(bodyBytes[4] & 0xff)

				//L5
				.powerLevel(bodyBytes[5] & 0xff)

				//L6
				.airQuality(bodyBytes[6] & 0xff)

				//L7
				.ledState(bodyBytes[7] & 0xff)

				//L8
				.batteryPower(bodyBytes[8] & 0xff)

				//L9-L10
				.airFilterLife(((bodyBytes[10] & 0xff) << 8) + (bodyBytes[9] & 0xff))

				//L11-L12
				.airFilterLifeTotal(((bodyBytes[12] & 0xff) << 8) + (bodyBytes[11] & 0xff))

				//L13-L14 有符号，发送方式:低字节在前、高字节在后
				.temperature((bodyBytes[14] << 8) + (bodyBytes[13] & 0xff))

				//L15
				.humidity(bodyBytes[15] & 0xff);

		return response;
	}




	/**
	 * Lists the command code and every field as JSON-style name-value pairs, with
	 * airFilterLifeTotal last.
	 */
	@Override
	public String toString() {
		return "{" +
				"\"cmd\":" + cmd +
				",\"deviceType\":" + deviceType +
				",\"version\":" + version +
				",\"systemState\":" + systemState +
				",\"powerLevel\":" + powerLevel +
				",\"airQuality\":" + airQuality +
				",\"ledState\":" + ledState +
				",\"batteryPower\":" + batteryPower +
				",\"airFilterLife\":" + airFilterLife +
				",\"temperature\":" + temperature +
				",\"humidity\":" + humidity +
				",\"airFilterLifeTotal\":" + airFilterLifeTotal +
				"}," +
				"\"super-GetDeviceInfoResponse\":" + ""+
				"}"
		;
	}

	/**
	 * Lombok skips generating a getter when a method of this name already exists, so this one is
	 * the getter in use.
	 */
	public int getAirFilterLifeTotal() {
		return airFilterLifeTotal;
	}

	public GetDeviceInfoResponse airFilterLifeTotal(int airFilterLifeTotal) {
		this.airFilterLifeTotal = airFilterLifeTotal;
		return this;
	}

	/**
	 * Every field is an int, so the copy is independent of this object.
	 */
	@Override
	public GetDeviceInfoResponse clone() {
		// Inherited properties are copied through Hutool bean property mapping rather than
		// Object.clone; this class's fields have only fluent setters, so they are copied here.
		return BeanUtil.toBean(this, GetDeviceInfoResponse.class)
				.deviceType(deviceType)
				.version(version)
				.systemState(systemState)
				.powerLevel(powerLevel)
				.airQuality(airQuality)
				.ledState(ledState)
				.batteryPower(batteryPower)
				.airFilterLife(airFilterLife)
				.airFilterLifeTotal(airFilterLifeTotal)
				.temperature(temperature)
				.humidity(humidity);
	}

	/**
	 * Static accessor for the constant LENGTH.
	 */
	public static int getLENGTH() {
		return LENGTH;
	}

	// cmd 为固定值，传入值被忽略
	public GetDeviceInfoResponse cmd(int cmd) {
		return this;
	}

	public int getCmd() {
		return cmd;
	}
}

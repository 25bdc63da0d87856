/*
 * Wraps and unwraps a payload with a short prefix made of a flag word and a CRC-16/Modbus
 * checksum. toFLPBytes adds the prefix, and getSubBytes strips it and verifies the CRC. getCmd and
 * isReply read the command byte that sits right after the prefix, whose high bit marks a reply.
 */
package com.zalrevik.smart.buz.protocol;

import com.zalrevik.smart.buz.util.ByteUtil;
import com.zalrevik.smart.buz.util.CrcUtil;

import java.util.Arrays;

public abstract class FLPHeader {
	private boolean isCrc;
	private int crc;

	public abstract byte[] toBytes();

	/**
	 * Always sets the CRC flag, so the result is 0x80, 0x00, CRC high, CRC low, then the payload;
	 * a 3-byte payload gives 7 bytes. This call also overwrites the instance's isCrc and crc
	 * fields.
	 */
	public byte[] toFLPBytes(byte[] subBuffer) {
		isCrc = true;
		int len = 2;
		byte[] crcResult = CrcUtil.crc16_modbus(subBuffer);
		crc = (crcResult[0] & 0xff) << 8;
		crc += (crcResult[1] & 0xff);
		if (isCrc) {
			len += 2;
		}
		byte[] result = new byte[len + subBuffer.length];
		int data1 = (isCrc ? (1 << 15) : (0 << 15));
		result[0] = (byte) (data1 >> 8 & 0xff);
		result[1] = (byte) (data1 >> 0 & 0xff);
		if (isCrc) {
			result[2] = (byte) (crc >> 8 & 0xff);
			result[3] = (byte) (crc >> 0 & 0xff);
		}
		System.arraycopy(subBuffer, 0, result, len, subBuffer.length);
		return result;
	}

	public static byte[] getSubBytes(byte[] buffer) {
		int data1 = (buffer[0] & 0xff) << 8;
		data1 += (buffer[1] & 0xff);
		boolean isCrc = ((data1 & (1 << 15)) == (1 << 15)) ? true : false;
		// The low 11 bits give a count of trailing bytes that are dropped after the payload.
		// toFLPBytes leaves them at 0, so its output round-trips to the full payload.
		int length = data1 & 0x7ff;
		int len = 2;
		if (isCrc) {
			len += 2;
		}
		int sublen = buffer.length - len - length;
		if (sublen < 0) {
			throw new RuntimeException("包长度错误");
		}
		byte[] subBuffer = new byte[sublen];
		System.arraycopy(buffer, len, subBuffer, 0, sublen);
		if (isCrc) {
			byte[] crc16 = new byte[2];
			System.arraycopy(buffer, 2, crc16, 0, 2);
			if (!Arrays.equals(crc16, CrcUtil.crc16_modbus(subBuffer))) {
				throw new RuntimeException("CRC校验错误");
			}
		}
		return subBuffer;
	}

	/**
	 * 获取命令
	 * 
	 * @return 命令包MSB=0，响应包MSB=1
	 */
	public static final int getCmd(byte[] buffer) {
		int data1 = (buffer[0] & 0xff) << 8;
		data1 += (buffer[1] & 0xff);
		boolean isCrc = ((data1 & (1 << 15)) == (1 << 15)) ? true : false;
		int len = 2;
		if (isCrc) {
			len += 2;
		}
		int cmd = buffer[len] & 0xff;
		return cmd;
	}

	/**
	 * 判断是否是应答包
	 * 
	 * @return true应答包
	 */
	public static boolean isReply(byte[] buffer) {
		int cmd = getCmd(buffer);
		return (cmd & 0x80) == 0x80;
	}
}

/*
 * Encodes the same fields as StandardHeader into 17 bytes. The first 14 bytes match
 * StandardHeader's layout except byte 4, which always holds ENCRYPTION_HEADER. The real
 * next-header type moves to byte 14, and bytes 15 and 16 are fixed at 1. valueOf reverses this,
 * and clone and exchangeDestOrigin behave as in StandardHeader.
 */
package com.zalrevik.smart.buz.protocol;

public class StandardTEAHeader {

	public  static final int LENGTH = 17;

	/**
	 * 协议版本 1byte
	 */
	private int version = 0x01;
	/**
	 * 包序号 1byte
	 */
	private int no;
	/**
	 * 包头及Body长度 2byte
	 */
	public int 	length;
	/**
	 * 下一跳包头类型  1byte
	 */
	public int 	nextHeaderType;
	/**
	 * 保留字段  1byte
	 */
	private int retain;
	/**
	 *  源 4byte
	 */
	public long 	origin;
	/**
	 * 目的  4byte
	 */
	public long 	dest;

	/**
	 * <P>Description: 构造函数</P>
	 */
	public StandardTEAHeader(int version, int no, int length, int nextHeaderType, int retain, long origin,
							 long dest) {
		super();
		this.version = version;
		this.no = no;
		this.length = length;
		this.nextHeaderType = nextHeaderType;
		this.retain = retain;
		this.origin = origin;
		this.dest = dest;
	}

	/**
	 * <P>Description: 将标准包头对象转化成字节数组</P>
	 * @return 长度为17的 byte数组
	 */
	public byte[] toBytes() {
		// Uses the same byte order and masks as the 14-byte form: version keeps 4 bits, length 16
		// bits, and origin and dest 32 bits each.
		byte[] buffer = new byte[LENGTH];
		buffer[0] = (byte) (version & 0xf);
		buffer[1] = (byte) (no & 0xff);
		buffer[2] = (byte) (length >> 8 & 0xff);
		buffer[3] = (byte) (length >> 0 & 0xff);
		// 下一跳固定为加密头
		buffer[4] = (byte) (ExtensionHeaderType.ENCRYPTION_HEADER & 0xff);
		buffer[5] = (byte) (retain & 0xff);
		buffer[6] = (byte) (origin >> 24 & 0xff);
		buffer[7] = (byte) (origin >> 16 & 0xff);
		buffer[8] = (byte) (origin >> 8 & 0xff);
		buffer[9] = (byte) (origin >> 0 & 0xff);
		buffer[10] = (byte) (dest >> 24 & 0xff);
		buffer[11] = (byte) (dest >> 16 & 0xff);
		buffer[12] = (byte) (dest >> 8 & 0xff);
		buffer[13] = (byte) (dest >> 0 & 0xff);

		// The caller's nextHeaderType goes here because byte 4 already holds the fixed value. With
		// nextHeaderType 2, bytes 4 and 14 come out as 3 and 2.
		buffer[14] = (byte) (nextHeaderType & 0xff);
		buffer[15] = 1;
		buffer[16] = 1;
		return buffer;
	}

	/**
	 * <P>Description: 将字节数组转化成StandardTEAHeader</P>
	 * @param buffer 长度为17的字节数组
	 */
	public static StandardTEAHeader valueOf(byte[] buffer) {
		if (buffer.length != LENGTH) {
			throw new RuntimeException("包长度错误");
		}
		int version = buffer[0] & 0xf;
		int no = buffer[1] & 0xff;
		int length = (buffer[2] & 0xff) << 8;
		length += (buffer[3] & 0xff);
		// Reads the type from byte 14 and ignores bytes 4, 15 and 16, so a round trip returns the
		// caller's nextHeaderType.
		int nextHeaderType = buffer[14] & 0xff;
		int retain = buffer[5] & 0xff;
		long origin = (buffer[6] & 0xffL) << 24;
		origin += (buffer[7] & 0xff) << 16;
		origin += (buffer[8] & 0xff) << 8;
		origin += (buffer[9] & 0xff) << 0;
		long dest = (buffer[10] & 0xffL) << 24;
		dest += (buffer[11] & 0xff) << 16;
		dest += (buffer[12] & 0xff) << 8;
		dest += (buffer[13] & 0xff) << 0;
		return new StandardTEAHeader(version, no, length, nextHeaderType, retain, origin, dest);
	}



	/**
	 * <P>
	 * Description: 复制包头
	 * </P>
	 */
	@Override
	public StandardTEAHeader clone() {
		return new StandardTEAHeader(this.version, this.no, this.length, this.nextHeaderType, this.retain, this.origin,
				this.dest);
	}

	/**
	 * <P>
	 * Description:  交换源地址和目的地址
	 * </P>
	 *
	 * @return 返回自身
	 */
	public StandardTEAHeader exchangeDestOrigin() {
		// Swaps the addresses in place on this object. Clone first to keep the original.
		StandardTEAHeader standardHeader = this;
		long temp = standardHeader.dest;
		standardHeader.dest = standardHeader.origin;
		standardHeader.origin = temp;
		return standardHeader;
	}

}

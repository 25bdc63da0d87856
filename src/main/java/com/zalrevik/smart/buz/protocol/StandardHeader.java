/*
 * Models a fixed 14-byte packet header and converts it both ways. toBytes writes the fields
 * big-endian, and valueOf parses exactly 14 bytes back into an object. clone gives an independent
 * copy, and exchangeDestOrigin swaps origin and destination in place.
 */
package com.zalrevik.smart.buz.protocol;

public class StandardHeader {

	public  static final int LENGTH = 14;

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
	public StandardHeader(int version, int no, int length, int nextHeaderType, int retain, long origin,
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
	 * @return 长度为14的 byte数组
	 */
	public byte[] toBytes() {
		byte[] buffer = new byte[14];
		// Only the low 4 bits of version survive, so 0x12 is written as 0x02 and read back as 2.
		buffer[0] = (byte) (version & 0xf);
		buffer[1] = (byte) (no & 0xff);
		// length and both addresses are written big-endian. Bits above 16 in length and above 32
		// in origin and dest are dropped.
		buffer[2] = (byte) (length >> 8 & 0xff);
		buffer[3] = (byte) (length >> 0 & 0xff);
		buffer[4] = (byte) (nextHeaderType & 0xff);
		buffer[5] = (byte) (retain & 0xff);
		buffer[6] = (byte) (origin >> 24 & 0xff);
		buffer[7] = (byte) (origin >> 16 & 0xff);
		buffer[8] = (byte) (origin >> 8 & 0xff);
		buffer[9] = (byte) (origin >> 0 & 0xff);
		buffer[10] = (byte) (dest >> 24 & 0xff);
		buffer[11] = (byte) (dest >> 16 & 0xff);
		buffer[12] = (byte) (dest >> 8 & 0xff);
		buffer[13] = (byte) (dest >> 0 & 0xff);
		return buffer;
	}
	
	/**
	 * <P>Description: 将字节数组转化成StandardHeader</P>
	 * @param buffer 长度为14的字节数组
	 */
	public static StandardHeader valueOf(byte[] buffer) {
		// An array of any other size throws instead of being parsed, including a longer packet
		// that still carries its body.
		if (buffer.length != 14) {
			throw new RuntimeException("包长度错误");
		}
		int version = buffer[0] & 0xf;
		int no = buffer[1] & 0xff;
		int length = (buffer[2] & 0xff) << 8;
		length += (buffer[3] & 0xff);
		int nextHeaderType = buffer[4] & 0xff;
		int retain = buffer[5] & 0xff;
		// Masking with 0xffL keeps the top byte from sign-extending, so bytes FF 00 00 01 give
		// origin 4278190081 rather than a negative number.
		long origin = (buffer[6] & 0xffL) << 24;
		origin += (buffer[7] & 0xff) << 16;
		origin += (buffer[8] & 0xff) << 8;
		origin += (buffer[9] & 0xff) << 0;
		long dest = (buffer[10] & 0xffL) << 24;
		dest += (buffer[11] & 0xff) << 16;
		dest += (buffer[12] & 0xff) << 8;
		dest += (buffer[13] & 0xff) << 0;
		return new StandardHeader(version, no, length, nextHeaderType, retain, origin, dest);
	}



	/**
	 * <P>
	 * Description: 复制包头
	 * </P>
	 */
	@Override
	public StandardHeader clone() {
		return new StandardHeader(this.version, this.no, this.length, this.nextHeaderType, this.retain, this.origin,
				this.dest);
	}
	
	/**
	 * <P>
	 * Description:  交换源地址和目的地址
	 * </P>
	 * 
	 * @return 返回自身
	 */
	public StandardHeader exchangeDestOrigin() {
		// Mutates this object rather than a copy. Call clone first to keep the original header
		// unchanged.
		StandardHeader standardHeader = this;
		long temp = standardHeader.dest;
		standardHeader.dest = standardHeader.origin;
		standardHeader.origin = temp;
		return standardHeader;
	}

}

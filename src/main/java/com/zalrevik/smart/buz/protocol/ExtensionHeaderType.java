/*
 * Integer codes naming the kind of header that follows a standard packet header. StandardTEAHeader
 * writes ENCRYPTION_HEADER, value 3, into byte 4 of its encoding.
 */
package com.zalrevik.smart.buz.protocol;

public interface ExtensionHeaderType {
	/** route头 */
	static final int ROUTE_HEADER = 1;
	/** 分包头 */
	static final int FRAGMENT_HEADER = 2;
	/** 加密头 */
	static final int ENCRYPTION_HEADER = 3;
	/** FLP头 */
	static final int FLP_HEADER = 4;
	/** CMP头 */
	static final int CMP_HEADER = 5;
	/** 重复包头 */
	static final int DUP_HEADER = 6;
	/** 代理包头 */
	static final int AGENT_HEADER = 7;
	/** 组播标识头 */
	static final int GROUP_HEADER = 8;
}

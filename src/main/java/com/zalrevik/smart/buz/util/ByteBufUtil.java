/*
 * Helpers for scanning and reading Netty ByteBuf contents relative to the reader index: finding a
 * byte pattern from the front or the back, comparing bytes at an absolute index, and reading bytes
 * up to a terminator. indexOf and indexLastOf only peek with getByte and leave both indices alone.
 * getBytesWithEnd, getBytesWithLastEnd, findAndSeek, skip and readBytes move the reader index.
 * getBytes, equals and endWiths work at absolute indices and do not move it.
 */
package com.zalrevik.smart.buz.util;

import cn.hutool.core.util.HexUtil;

import io.netty.buffer.ByteBuf;

import java.io.UnsupportedEncodingException;

/**
 * Netty ByteBuf 工具类
 */
@SuppressWarnings("all")
public final class ByteBufUtil {

    /**
     * 获取可读字节，转换成16进制表示的字符串
     *
     * @param buf
     * @return
     */
    public static String toHexStr(ByteBuf buf) {
        // Copies the readable bytes with an absolute getBytes, so the reader index stays put. The
        // hex output uses uppercase digits.
        byte[] data = new byte[buf.readableBytes()];
        buf.getBytes(buf.readerIndex(), data);
        return HexUtil.encodeHexStr(data, false);
    }



    /**
     * 探测字节是否在ByteBuf中，如果可以读取到就把readerIndex设置在该起始下表位置
     *
     * @param buf
     * @param data
     * @return
     */
    public static boolean findAndSeek(ByteBuf buf, byte[] data) {
        // The mark lets a search with no match in progress restore the original reader index.
        // After a full match the index is instead left at the match start.
        buf.markReaderIndex();
        int offset = 0;
        boolean seek = false;

        int startIndex = 0;
        while (buf.isReadable()) {
            int readerIndex = buf.readerIndex();
            byte b = buf.readByte();

            // A mismatch restarts the match at the byte after the start of the failed match, so the
            // byte that broke the match is retested as a new start.
            if (b == data[offset]) {
                if (!seek) {
                    startIndex = readerIndex;
                    seek = true;
                }
                offset++;

                // On a full match the reader index is rewound to where the match began, so the
                // caller's next read starts on the pattern itself. For example, searching for AA
                // BB in 01 AA BB leaves the reader index at 1.
                if (offset >= data.length) {
                    buf.readerIndex(startIndex);
                    break;
                }
            } else {
                if (seek) {
                    buf.readerIndex(startIndex + 1);
                }
                offset = 0;
                seek = false;
            }
        }

        if ( !seek) {
            buf.resetReaderIndex();
        }

        return seek;
    }

    /**
     * 获取字节
     *
     * @param buf
     * @param offse
     * @param length
     * @return
     */
    public static byte[] getBytes(ByteBuf buf, int offse, int length) {
        // offse is an absolute index, not an offset from the reader index. Netty throws
        // IndexOutOfBoundsException if offse plus length exceeds the buffer's capacity.
        byte[] data = new byte[length];
        buf.getBytes(offse, data);
        return data;
    }

    /**
     * 判断指定位置开始是否为相等的字节数据
     *
     * @param buf
     * @param offse
     * @param data
     * @return
     */
    public static boolean equals(ByteBuf buf, int offse, byte[] data) {
        // The region is copied first, so an out-of-range offse throws instead of returning false.
        byte[] bufData = getBytes(buf, offse, data.length);

        for (int i = 0; i < data.length; i++) {
            if (bufData[i] != data[i]) {
                return false;
            }
        }

        return true;
    }

    /**
     * 匹配当前字节是否是指定字节结尾
     *
     * @param buf
     * @param data
     * @return
     */
    public static boolean endWiths(ByteBuf buf, byte[] data) {
        // Compares the last data.length readable bytes. For example, with reader index 2, 10
        // readable bytes and 3-byte data, it compares bytes 9 to 11.
        int offset = buf.readerIndex() + buf.readableBytes() - data.length;
        return equals(buf, offset, data);
    }

    /**
     * 跳过几个字节
     *
     * @param buf
     * @param count
     */
    public static void skip(ByteBuf buf, int count) {
        buf.skipBytes(count);
    }

    /**
     * 获取结束符前的字符串
     *
     * @param buf
     * @param end
     * @return
     */
    public static String getStringWithEnd(ByteBuf buf, byte[] end, String charsetName) {
        // If the charset is unsupported, the error is printed and an empty string is returned,
        // although the bytes have already been consumed.
        byte[] data = getBytesWithEnd(buf, end, charsetName);

        String value = "";
        try {
            if (data.length > 0) {
                value = new String(data, charsetName);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return value;
    }

    /**
     * 获取结束符前的内容
     *
     * @param buf
     * @param end
     * @param charsetName
     * @return
     */
    public static byte[] getBytesWithEnd(ByteBuf buf, byte[] end, String charsetName) {
        // Searches for the first occurrence of end, starting at the reader index; indexOf returns
        // an absolute index or -1.
        int endIndex = indexOf(buf, end, 1);

        int readerIndex = buf.readerIndex();
        int readableBytes = buf.readableBytes();

        // length counts the bytes before the terminator. The terminator itself is not consumed, so
        // the reader index stops on it. For example, reader index 4 with the terminator at 9 reads
        // 5 bytes. A terminator sitting right at the reader index reads nothing.
        int length = endIndex - readerIndex;
        // 没找到字段结尾符,直接使用剩下所有字节
        if (length == 0) {
            return new byte[] {};
        } else {
            length = length >= 0 ? length : readableBytes;
        }

        byte[] ts1 = new byte[length];
        buf.readBytes(ts1);
        return ts1;
    }

    /**
     * 获取结束符前的内容
     *
     * @param buf
     * @param end
     * @param charsetName
     * @return
     */
    public static byte[] getBytesWithLastEnd(ByteBuf buf, byte[] end, String charsetName) {
        // Uses the last occurrence of end instead of the first, so everything up to the final
        // terminator is read. indexLastOf returns the index of that match's first byte.
        int endIndex = indexLastOf(buf, end, 1);

        int readerIndex = buf.readerIndex();
        int readableBytes = buf.readableBytes();

        int length = endIndex - readerIndex;
        // 没找到字段结尾符,直接使用剩下所有字节
        if (length == 0) {
            return new byte[] {};
        } else {
            length = length >= 0 ? length : readableBytes;
        }

        byte[] ts1 = new byte[length];
        buf.readBytes(ts1);
        return ts1;
    }

    /***
     * 从前面开始查找
     *
     * @param haystack
     * @param needle
     * @param needleCount
     *            匹配的字节出现的次数，1就是第一次出现的位置，2是第二次出现的位置，以此类推
     *
     * @return 返回最后一次匹配的起始下表，如果没有找到返回-1
     */
    public static final int indexOf(ByteBuf haystack, byte[] needle, int needleCount) {
        // Scans the readable bytes without moving the reader index; a returned position is an
        // absolute buffer index.
        int index = haystack.readerIndex();
        int haystackLength = haystack.readableBytes();
        int j = 0;
        int count = 0;
        int start = -1;
        for (int i = 0; i < haystackLength; i++) {
            int n = i + index;
            if (haystack.getByte(n) == needle[j]) {
                // 第一个元素匹配时记住匹配起始位置
                if (start == -1) {
                    start = n;
                }
                j++;
                if (j < needle.length)
                    continue;
                else {
                    // 成功匹配到一次次数加1
                    count++;
                    // 达到了需要的匹配次数，返回，否则继续
                    if (count >= needleCount) {
                        return start;
                    }
                }
            }
            // 重置匹配状态
            if (j > 0 && j < needle.length) {
                // When a partial match fails, i steps back j bytes, and the loop's i++ then
                // resumes one byte after the match start, so overlapping candidates are retried.
                // For example, with needle AA BB in AA AA BB, the check fails at the second AA,
                // scanning resumes there, and the match is found at 1. After a full match that has
                // not yet reached needleCount, j equals the needle length, so scanning continues
                // past it and the counted matches never overlap.
                i -= j;
            }
            j = 0;
            start = -1;
        }
        // 末尾未完成的匹配不算找到
        return -1;
    }

    /***
     * 从后面开始查找
     *
     * @param haystack
     * @param needle
     * @param needleCount
     *            匹配的字节出现的次数，1就是第一次出现的位置，2是第二次出现的位置，以此类推
     *
     * @return 返回最后一次匹配的起始下表，如果没有找到返回-1
     */
    public static final int indexLastOf(ByteBuf haystack, byte[] needle, int needleCount) {
        // Mirrors indexOf but scans from the last readable byte back toward the reader index,
        // matching the needle from its last byte. It returns the absolute index of the match's
        // first byte, and needleCount counts matches from the end.
        int index = haystack.readerIndex();
        int haystackLength = haystack.readableBytes();
        int j = needle.length - 1;
        int count = 0;
        int matchCount = 0;

        for (int i = haystackLength - 1; i >= 0; i--) {
            int n = i + index;
            if (haystack.getByte(n) == needle[j]) {
                if (matchCount == 0) {

                    matchCount = 1;
                }

                j--;
                if (j >= 0)
                    continue;
                else {
                    // 成功匹配到一次次数加1
                    count++;

                    // 达到了需要的匹配次数，返回，否则继续
                    if (count >= needleCount) {
                        return n;
                    }
                }
            }
            // 落后的话就重新匹配
            if (j >= 0 && j < needle.length - 1) {
                // When a partial match fails, i moves forward by the number of bytes matched, so
                // after the loop's i-- the byte that broke the match is retested against the
                // needle's last byte.
                i += needle.length - 1 - j;
            }
            j = needle.length - 1;
            matchCount = 0;
        }
        return -1;
    }

    /**
     * 读取字节
     *
     * @param buf
     * @param offse
     * @param count
     * @return
     */
    public static byte[] readBytes(ByteBuf buf, int offse, int count) {
        // Here offse is relative: it skips that many bytes past the reader index and then reads
        // count bytes, advancing the reader index by offse + count in total. Netty throws
        // IndexOutOfBoundsException if too few bytes are readable.
        ByteBufUtil.skip(buf, offse);

        byte[] real = new byte[count];
        buf.readBytes(real);

        return real;
    }

}

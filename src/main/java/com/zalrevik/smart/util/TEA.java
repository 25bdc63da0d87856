package com.zalrevik.smart.util;

/**
 * TEA block cipher for the encrypted BLE frames: 8-byte blocks, a 16-byte key, 32 rounds,
 * words big-endian. Data whose length is not a multiple of 8 is padded with zeros before
 * encryption; the caller records the padding count in byte 1 of the plain data.
 */
public class TEA {
    private static final int DELTA = 0x9E3779B9;
    private static final int ROUNDS = 32;

    /** The low n bytes of value, most significant first. */
    public static byte[] long_to_bytes(long value, int n) {
        byte[] out = new byte[n];
        for (int i = 0; i < n; i++) {
            out[i] = (byte) (value >>> (8 * (n - 1 - i)));
        }
        return out;
    }

    public static byte[] encrypt(byte[] data, byte[] key) {
        byte[] out = new byte[(data.length + 7) / 8 * 8];
        System.arraycopy(data, 0, out, 0, data.length);
        int[] k = keyWords(key);
        for (int off = 0; off < out.length; off += 8) {
            int v0 = word(out, off);
            int v1 = word(out, off + 4);
            int sum = 0;
            for (int i = 0; i < ROUNDS; i++) {
                sum += DELTA;
                v0 += ((v1 << 4) + k[0]) ^ (v1 + sum) ^ ((v1 >>> 5) + k[1]);
                v1 += ((v0 << 4) + k[2]) ^ (v0 + sum) ^ ((v0 >>> 5) + k[3]);
            }
            put(out, off, v0);
            put(out, off + 4, v1);
        }
        return out;
    }

    /** Decrypts every whole 8-byte block; trailing bytes that fill no block are dropped. */
    public static byte[] decrypt(byte[] data, byte[] key) {
        byte[] out = new byte[data.length / 8 * 8];
        System.arraycopy(data, 0, out, 0, out.length);
        int[] k = keyWords(key);
        for (int off = 0; off < out.length; off += 8) {
            int v0 = word(out, off);
            int v1 = word(out, off + 4);
            int sum = DELTA * ROUNDS;
            for (int i = 0; i < ROUNDS; i++) {
                v1 -= ((v0 << 4) + k[2]) ^ (v0 + sum) ^ ((v0 >>> 5) + k[3]);
                v0 -= ((v1 << 4) + k[0]) ^ (v1 + sum) ^ ((v1 >>> 5) + k[1]);
                sum -= DELTA;
            }
            put(out, off, v0);
            put(out, off + 4, v1);
        }
        return out;
    }

    private static int[] keyWords(byte[] key) {
        return new int[]{word(key, 0), word(key, 4), word(key, 8), word(key, 12)};
    }

    private static int word(byte[] b, int off) {
        return ((b[off] & 0xff) << 24) | ((b[off + 1] & 0xff) << 16) | ((b[off + 2] & 0xff) << 8) | (b[off + 3] & 0xff);
    }

    private static void put(byte[] b, int off, int v) {
        b[off] = (byte) (v >>> 24);
        b[off + 1] = (byte) (v >>> 16);
        b[off + 2] = (byte) (v >>> 8);
        b[off + 3] = (byte) v;
    }
}

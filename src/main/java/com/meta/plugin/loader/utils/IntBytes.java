package com.meta.plugin.loader.utils;

/**
 * Little-endian integers, the byte order MySer writes (low byte first).
 */
public class IntBytes {

    public static byte toI8(byte[] bytes, int offset) {
        return bytes[offset];
    }

    public static short toI16(byte[] bytes, int offset) {
        return (short) toI64(bytes, offset, 2);
    }

    public static int toI32(byte[] bytes, int offset) {
        return (int) toI64(bytes, offset, 4);
    }

    public static long toI64(byte[] bytes, int offset) {
        return toI64(bytes, offset, 8);
    }

    private static long toI64(byte[] bytes, int offset, int size) {
        long value = 0;
        for (int i = size - 1; i >= 0; i--) {
            value = (value << 8) | (bytes[offset + i] & 0xff);
        }
        return value;
    }

    public static void toB_I32(int value, byte[] bytes, int offset) {
        for (int i = 0; i < 4; i++) {
            bytes[offset + i] = (byte) (value >>> (i * 8));
        }
    }
}

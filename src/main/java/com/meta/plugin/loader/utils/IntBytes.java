package com.meta.plugin.loader.utils;

import fake.utils.BytesConvert;

/**
 * Little-endian integers, the byte order MySer writes (low byte first), read and written by BytesConvert.
 */
public class IntBytes {

    public static byte toI8(byte[] bytes, int offset) {
        return BytesConvert.toByte(bytes, offset);
    }

    public static short toI16(byte[] bytes, int offset) {
        return BytesConvert.toShort(bytes, offset);
    }

    public static int toI32(byte[] bytes, int offset) {
        return BytesConvert.toInt(bytes, offset);
    }

    public static long toI64(byte[] bytes, int offset) {
        return BytesConvert.toLong(bytes, offset);
    }

    public static void toB_I32(int value, byte[] bytes, int offset) {
        BytesConvert.toBytes(value, bytes, offset);
    }
}

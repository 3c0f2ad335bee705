/*
 * Writes and reads booleans and integer types in little-endian order at an offset in a caller's
 * array. The integer toBytes overloads go through put, and the integer readers go through get.
 * Only Java's own array checks guard the offset.
 */
package fake.utils;

/**
 * Primitive values to and from bytes, little-endian. Each toBytes returns the count written.
 */
public class BytesConvert {

    public static int toBytes(boolean v, byte[] bytes, int offset) {
        bytes[offset] = (byte) (v ? 1 : 0);
        return 1;
    }

    public static int toBytes(byte v, byte[] bytes, int offset) {
        bytes[offset] = v;
        return 1;
    }

    public static int toBytes(short v, byte[] bytes, int offset) {
        return put(v, bytes, offset, 2);
    }

    public static int toBytes(int v, byte[] bytes, int offset) {
        return put(v, bytes, offset, 4);
    }

    public static int toBytes(long v, byte[] bytes, int offset) {
        return put(v, bytes, offset, 8);
    }

    private static int put(long v, byte[] bytes, int offset, int size) {
        for (int i = 0; i < size; i++) {
            // Byte i holds bits 8i to 8i+7, so the int 0x01020304 at offset 0 is written as 04 03
            // 02 01.
            bytes[offset + i] = (byte) (v >>> (i * 8));
        }
        return size;
    }

    public static boolean toBool(byte[] bytes, int offset) {
        // Any non-zero byte reads as true, not only 1.
        return bytes[offset] != 0;
    }

    public static byte toByte(byte[] bytes, int offset) {
        return bytes[offset];
    }

    public static short toShort(byte[] bytes, int offset) {
        // The cast keeps only the low 16 bits, so the bytes FF FF read as -1.
        return (short) get(bytes, offset, 2);
    }

    public static int toInt(byte[] bytes, int offset) {
        return (int) get(bytes, offset, 4);
    }

    public static long toLong(byte[] bytes, int offset) {
        return get(bytes, offset, 8);
    }

    private static long get(byte[] bytes, int offset, int size) {
        long v = 0;
        // Reads from the last byte down, shifting each earlier byte in below it; & 0xff stops each
        // byte from sign-extending.
        for (int i = size - 1; i >= 0; i--) {
            v = (v << 8) | (bytes[offset + i] & 0xff);
        }
        return v;
    }
}

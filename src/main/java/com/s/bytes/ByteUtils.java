package com.s.bytes;

/** Numbers in byte arrays. */
public final class ByteUtils {
    private ByteUtils() {
    }

    /** The bytes as an unsigned big-endian number (up to eight bytes). */
    public static long toLong(byte[] bytes) {
        long value = 0;
        for (byte b : bytes) {
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }

    /** Compares length bytes of a and b from their offsets as unsigned numbers: -1, 0 or 1. */
    public static int compare(byte[] a, int aOffset, byte[] b, int bOffset, int length) {
        for (int i = 0; i < length; i++) {
            int difference = (a[aOffset + i] & 0xFF) - (b[bOffset + i] & 0xFF);
            if (difference != 0) {
                return difference < 0 ? -1 : 1;
            }
        }
        return 0;
    }

    /** The bytes a hex string spells. */
    public static byte[] fromHex(String hex) {
        return com.s.ds.ByteExtensionsKt.hexStringToBytes(hex);
    }

    /** The bytes as a big-endian int. */
    public static int toInt(byte[] bytes) {
        return (int) toLong(bytes);
    }
}

package com.pos.bytes;

/** Byte helpers of the read-record checks. */
public final class ByteUtils {
    private ByteUtils() {
    }

    public static int toUnsignedInt(byte value) {
        return value & 0xFF;
    }
}

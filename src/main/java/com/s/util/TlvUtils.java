package com.s.util;

/**
 * Reads the tag and length fields of BER-TLV encoded data (EMV Book 3, Annex B).
 */
public final class TlvUtils {

    private TlvUtils() {
    }

    /**
     * The tag bytes at the offset: one byte, or, when its low five bits are all set, that byte and the
     * following bytes up to the first one without the 0x80 bit.
     */
    public static Bytes readTag(byte[] data, int offset) throws Exception {
        int end = offset + 1;
        if ((data[offset] & 0x1F) == 0x1F) {
            while (end < data.length && (data[end] & 0x80) != 0) {
                end++;
            }
            end++;
        }
        if (end > data.length) {
            throw new Exception("Not enough data in tag field");
        }
        byte[] tag = new byte[end - offset];
        System.arraycopy(data, offset, tag, 0, tag.length);
        return Bytes.wrap(tag);
    }

    /** The size of the length field that starts with this byte: 1, or 1 + the count of bytes that follow. */
    public static int lengthFieldSize(byte first) {
        return (first & 0x80) == 0 ? 1 : 1 + (first & 0x7F);
    }

    /** The value length that the length field at the offset gives. */
    public static long readLength(byte[] data, int offset) throws Exception {
        int size = lengthFieldSize(data[offset]);
        if (size == 1) {
            return data[offset] & 0xFF;
        }
        if (size > 9 || offset + size > data.length) {
            throw new Exception("Invalid length field");
        }
        long length = 0;
        for (int i = 1; i < size; i++) {
            length = (length << 8) | (data[offset + i] & 0xFF);
        }
        return length;
    }

    /** The bytes read as a big-endian int. */
    public static int toInt(byte[] bytes) {
        return com.s.bytes.ByteUtils.toInt(bytes);
    }
}

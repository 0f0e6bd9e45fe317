package com.s.util;

import com.s.ds.ByteExtensionsKt;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * A byte sequence with hex, text and big-endian number views.
 */
public final class Bytes implements com.s.data.ByteValue, com.s.hex.HexData {

    private byte[] bytes;

    private Bytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public static Bytes wrap(byte[] bytes) {
        return new Bytes(bytes);
    }

    public static Bytes allocate(int length) {
        return new Bytes(new byte[length]);
    }

    /** The value's bytes big-endian without leading zero bytes; 0 gives one zero byte. */
    public static Bytes fromInt(int value) {
        int size = 1;
        while (size < 4 && (value >>> (size * 8)) != 0) {
            size++;
        }
        byte[] out = new byte[size];
        for (int i = 0; i < size; i++) {
            out[size - 1 - i] = (byte) (value >>> (i * 8));
        }
        return new Bytes(out);
    }

    /**
     * Stand-in for the build's hidden-name dispatcher, which calls a method found by decoding
     * its hidden name. No decoder is written, so it refuses.
     */
    public static Object dispatch(Object[] args, int seed1, int key1, int seed2, int key2, int seed3, int seed4) {
        throw new UnsupportedOperationException("hidden-name dispatch is not available");
    }

    public int length() {
        return bytes.length;
    }

    public byte get(int index) {
        return bytes[index];
    }

    /** Whether bit b1..b8 (b8 the highest, as EMV numbers them) of the byte at index is set. */
    public boolean isBitSet(int index, int bit) {
        return (bytes[index] & (1 << (bit - 1))) != 0;
    }

    @Override
    public byte[] getBytes() {
        return bytes;
    }

    /** A copy of the bytes. */
    public byte[] toByteArray() {
        return bytes.clone();
    }

    public String asString() {
        return new String(bytes, StandardCharsets.ISO_8859_1);
    }

    public String toHex() {
        return ByteExtensionsKt.toHex(bytes);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Bytes && Arrays.equals(bytes, ((Bytes) other).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }

    /** The value's two bytes, big-endian. */
    public static Bytes fromShort(short value) {
        return new Bytes(new byte[]{(byte) (value >> 8), (byte) value});
    }

    /** The bytes of upper-case hex digits; an odd count is read with a leading zero ("002" is 00 02). */
    public static Bytes fromHex(String hex) {
        return new Bytes(ByteExtensionsKt.hexStringToBytes(hex.length() % 2 == 0 ? hex : "0" + hex));
    }

    /** A copy of these bytes. */
    public static Bytes copyOf(Bytes bytes) {
        return new Bytes(bytes.toByteArray());
    }

    /** Whether there is at least one byte. */
    public boolean hasContent() {
        return bytes.length > 0;
    }

    /** The form the data exchange (com/s/gb) calls: the same as {@link #get}. */
    public byte byteAt(int index) {
        return get(index);
    }

    // The names the contactless reader (com/s/fv) calls: whether there is no byte, their big-endian int, and more bytes added at the end (the
    // only change a Bytes takes).
    public boolean isEmpty() {
        return bytes.length == 0;
    }

    @Override
    public int intValue() {
        return TlvUtils.toInt(bytes);
    }

    @Override
    public void append(com.s.hex.HexData other) {
        byte[] more = other.bytes();
        byte[] joined = Arrays.copyOf(bytes, bytes.length + more.length);
        System.arraycopy(more, 0, joined, bytes.length, more.length);
        bytes = joined;
    }
}

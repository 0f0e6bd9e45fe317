package com.s.buffer;

import java.util.Arrays;

/**
 * A growable run of bytes: made empty-filled, from an array or from another block, appended to
 * and cut into slices.
 */
public final class ByteBlock {

    private byte[] bytes;

    private ByteBlock(byte[] bytes) {
        this.bytes = bytes;
    }

    /** A block of size zero bytes. */
    public static ByteBlock allocate(int size) {
        return new ByteBlock(new byte[size]);
    }

    public static ByteBlock wrap(byte[] bytes) {
        return new ByteBlock(bytes.clone());
    }

    public static ByteBlock copyOf(ByteBlock block) {
        return wrap(block.bytes);
    }

    public int size() {
        return bytes.length;
    }

    public ByteBlock append(byte[] more) {
        byte[] joined = Arrays.copyOf(bytes, bytes.length + more.length);
        System.arraycopy(more, 0, joined, bytes.length, more.length);
        bytes = joined;
        return this;
    }

    /** The bytes from start up to end (exclusive). */
    public ByteBlock slice(int start, int end) {
        return new ByteBlock(Arrays.copyOfRange(bytes, start, end));
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }
}

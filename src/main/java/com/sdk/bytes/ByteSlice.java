package com.sdk.bytes;

import java.util.Arrays;

// A range of a byte array, seen without copying.
public final class ByteSlice {

    private final byte[] bytes;
    private final int from;
    private final int to;

    public ByteSlice(byte[] bytes) {
        this(bytes, 0, bytes.length);
    }

    private ByteSlice(byte[] bytes, int from, int to) {
        this.bytes = bytes;
        this.from = from;
        this.to = to;
    }

    // A copy of the slice's bytes, sharing nothing with it.
    public static ByteSlice of(ByteSlice slice) {
        return new ByteSlice(slice.toByteArray());
    }

    public int size() {
        return to - from;
    }

    // The bytes from start up to end (exclusive), counted within this slice.
    public ByteSlice slice(int start, int end) {
        if (start < 0 || start > end || end > size()) {
            throw new IndexOutOfBoundsException("slice " + start + ".." + end + " of " + size());
        }
        return new ByteSlice(bytes, from + start, from + end);
    }

    public byte[] toByteArray() {
        return Arrays.copyOfRange(bytes, from, to);
    }
}

package com.sdk.bytes;

/** Copies the bytes of source from index from (inclusive) to to (exclusive). */
public interface RangeCopier {
    byte[] copyRange(byte[] source, int from, int to);
}

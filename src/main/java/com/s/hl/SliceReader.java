package com.s.hl;

import com.sdk.bytes.ByteSlice;

import java.util.ArrayList;

/**
 * Splits a byte slice into two fixed 4-byte headers and a list of 2-byte entries. It then hands
 * out the entries one at a time, in order, through a cursor that only moves forward.
 */
public final class SliceReader {

    private boolean valid;
    private ByteSlice partA;
    private ByteSlice partB;
    private ArrayList<ByteSlice> codes;
    private int count;
    private int cursor;

    public SliceReader(ByteSlice slice) {
        int size = slice.size();
        // An odd length or fewer than 8 bytes leaves the reader invalid with every part null, so
        // check isValid before using any getter. For example, 10 bytes gives one entry.
        if (size % 2 != 0 || size < 8) {
            this.valid = false;
            return;
        }

        this.valid = true;
        this.codes = new ArrayList<>();
        this.partA = slice.slice(0, 4);
        this.partB = slice.slice(4, 8);

        ByteSlice listData = slice.slice(8, size);
        // Size is even and at least 8, so the remainder always splits into whole pairs. An input
        // of exactly 8 bytes gives zero entries.
        for (int i = 0; i < listData.size(); i += 2) {
            this.codes.add(ByteSlice.of(listData.slice(i, i + 2)));
            this.count++;
        }
    }

    public final ByteSlice getPartA() {
        return this.partA;
    }

    public final ByteSlice getPartB() {
        return this.partB;
    }

    public final ByteSlice next() {
        // Returns null once every entry is used. On an invalid reader count stays zero, so this
        // returns null before the null list is touched.
        if (this.cursor >= this.count) return null;
        return this.codes.get(this.cursor++);
    }

    public final boolean hasNext() {
        return this.cursor < this.count;
    }

    public final boolean isValid() {
        return this.valid;
    }
}

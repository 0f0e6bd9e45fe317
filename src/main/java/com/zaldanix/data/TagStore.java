package com.zaldanix.data;

import com.s.emv.TerminalBase;

import java.util.Map;

/** Data objects keyed by their EMV tag read as a big-endian int (0x9F07 is 40711). */
public final class TagStore {
    private final Map<Integer, TerminalBase> values;

    public TagStore(Map<Integer, TerminalBase> values) {
        this.values = values;
    }

    /** The data object under this tag, or null. */
    public TerminalBase get(int tag) {
        return values.get(tag);
    }

    /** Keeps the data object under its tag, in place of the one held there. */
    public void put(TerminalBase value) {
        values.put(value.getTag(), value);
    }

    /** Keeps the data object under this tag (the reader's working values, kept under the tag they stand for). */
    public void put(int tag, TerminalBase value) {
        values.put(tag, value);
    }

    /** The form the kernel's checks (com/s/gq) name: the same as {@link #get}. */
    public TerminalBase find(Integer tag) {
        return get(tag);
    }
}

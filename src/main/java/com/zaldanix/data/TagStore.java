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

    // The data exchange's (com/s/gb) names for get and put, and the profile's data objects put in one go.
    public TerminalBase find(int tag) {
        return get(tag);
    }

    public void add(TerminalBase value) {
        put(value);
    }

    /** Keeps each data object of the profile under its tag; nothing for no profile. */
    public void put(com.s.emv.ProfileRegistry profile) {
        if (profile != null) {
            profile.tags().forEach(tag -> put(profile.get(tag)));
        }
    }
}

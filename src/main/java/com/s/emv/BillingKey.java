package com.s.emv;

import com.s.util.Bytes;

/** One entry of a data object list: a tag and the length its value is given. */
public final class BillingKey {
    private final Bytes tag;
    private final byte length;

    public BillingKey(Bytes tag, byte length) {
        this.tag = tag;
        this.length = length;
    }

    public Bytes tag() {
        return tag;
    }

    /** The length byte as the list gives it (signed: 0x80 and above are negative). */
    public Byte length() {
        return length;
    }
}

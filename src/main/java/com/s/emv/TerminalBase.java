package com.s.emv;

import com.zaldanix.bytes.ByteString;

/** One data object held in a kernel's tag store: its tag (the tag bytes as a big-endian int) and value bytes. */
public class TerminalBase {
    private final int tag;
    protected final byte[] value;

    public TerminalBase(byte[] value) {
        this(0, value);
    }

    public TerminalBase(int tag, byte[] value) {
        this.tag = tag;
        this.value = value;
    }

    public int getTag() {
        return tag;
    }

    public ByteString getTerminal() {
        return new ByteString(value);
    }
}

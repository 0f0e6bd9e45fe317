package com.s.emv;

import com.zaldanix.bytes.ByteString;

/** One data object held in a kernel's tag store: its value bytes. */
public class TerminalBase {
    protected final byte[] value;

    public TerminalBase(byte[] value) {
        this.value = value;
    }

    public ByteString getTerminal() {
        return new ByteString(value);
    }
}

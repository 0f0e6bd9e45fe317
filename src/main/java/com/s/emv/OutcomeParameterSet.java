package com.s.emv;

import com.app.kernel.KernelCvm;
import com.s.hk.ReaderSelect;

/**
 * Outcome Parameter Set (DF8129, EMV Book C-2): how the kernel ended the transaction, in eight
 * bytes; its status is byte 1 and its CVM byte 4.
 */
public class OutcomeParameterSet extends TerminalBase {

    public OutcomeParameterSet() {
        this(new byte[] {(byte) 0xF0, (byte) 0xF0, (byte) 0xF0, (byte) 0xF0, 0, (byte) 0xF0, (byte) 0xFF, 0});
    }

    public OutcomeParameterSet(byte[] value) {
        super(0xDF8129, value);
    }

    public ReaderSelect getStatus() {
        return ReaderSelect.fromByte(value[0]);
    }

    public KernelCvm getCvm() {
        return KernelCvm.fromByte(value[3]);
    }
}

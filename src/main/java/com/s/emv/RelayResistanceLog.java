package com.s.emv;

import com.s.util.Bytes;

import java.util.ArrayList;
import java.util.List;

/** The data object (tag 57) that keeps the relay resistance figures of each transaction that performed it. */
public class RelayResistanceLog extends TerminalBase {
    /** One transaction's figures: the CA public key index (null when the card gave none), the counter, type, count and time. */
    public record Entry(Bytes caIndex, Bytes counter, int transType, int transCount, int time) {
    }

    public final List<Entry> entries = new ArrayList<>();

    public RelayResistanceLog(byte[] value, TerminalBase parent) {
        super(0x57, value, parent);
    }

    public void record(Bytes caIndex, Bytes counter, int transType, int transCount, int time) {
        entries.add(new Entry(caIndex, counter, transType, transCount, time));
    }
}

package com.s.emv;

import java.util.Map;

/**
 * One directory entry (tag 0x61) of the payment system's FCI: the data objects it holds, by tag, and its
 * number among the entries that name an application.
 */
public class RecordId extends TerminalBase {
    private final Map<Integer, TerminalBase> tags;
    private final int sequenceNo;

    public RecordId(Map<Integer, TerminalBase> tags, int sequenceNo) {
        super(0x61, new byte[0]);
        this.tags = tags;
        this.sequenceNo = sequenceNo;
    }
}

package com.s.emv;

import com.s.util.Bytes;

import java.io.ByteArrayOutputStream;

/**
 * The static data to be authenticated (kernel tag FF000015, up to 2048 bytes): the data that CDA signs, written in
 * turn.
 */
public class LimitedWriter extends TerminalBase {
    private static final int LIMIT = 2048;
    private final ByteArrayOutputStream data = new ByteArrayOutputStream();

    public LimitedWriter() {
        super(-16777195, new byte[0]);
    }

    /** Appends the bytes; runs onOverflow instead when they would take the data past its limit. */
    public void write(Bytes bytes, Runnable onOverflow) {
        if (data.size() + bytes.length() > LIMIT) {
            onOverflow.run();
            return;
        }
        data.write(bytes.getBytes(), 0, bytes.length());
    }

    @Override
    public Bytes getTerminal() {
        return Bytes.wrap(data.toByteArray());
    }
}

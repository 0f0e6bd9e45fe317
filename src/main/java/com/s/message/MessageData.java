package com.s.message;

import java.util.Arrays;

/**
 * Data that a config message carries: a text, a header and a body.
 */
public final class MessageData {
    public String text = "";
    public byte[] header = new byte[0];
    public byte[] body;

    /** Wipes the header and body bytes and empties the text. */
    public void reset() {
        text = "";
        Arrays.fill(header, (byte) 0);
        if (body != null) {
            Arrays.fill(body, (byte) 0);
        }
    }
}

package com.s.message;

import com.s.addressing.Address;

/**
 * A message between processes: its type, sender, recipient, payload and optional origin.
 */
public interface Message {

    // The message type.
    Address getHeader();

    // The sender.
    Address getBody();

    // The recipient.
    Address getFooter();

    // The payload.
    Outcome getTerminal();

    // The origin, or null.
    Address getTrailer();

    // Traces the message and its payload before it is routed.
    void dispatch();

    // The payload, under the name the device step (com/s/fv) reads it by.
    default Outcome content() {
        return getTerminal();
    }
}

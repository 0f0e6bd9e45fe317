/*
 * Collects message parts in public fields, and build requires every part except header to be set
 * before it creates a ConfigMessage.
 */
package com.s.message;

import com.s.addressing.Address;

public final class MessageBuilder {

    public Address header;

    public Address body;

    public Address footer;

    public Outcome terminal;

    public Address trailer;

    public final Message build() {
        if (terminal == null || body == null || footer == null || trailer == null) {
            throw new IllegalArgumentException("Incorrect Message parameters.");
        }
        // The parts are passed as body, footer, trailer, terminal, header, so header fills the
        // constructor's last slot, which dispatch null-checks.
        return new ConfigMessage(body, footer, trailer, terminal, header);
    }
}

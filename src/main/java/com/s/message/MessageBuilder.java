package com.s.message;

import com.s.part.MessagePart;

public final class MessageBuilder {

    public MessagePart header;

    public MessagePart body;

    public MessagePart footer;

    public Outcome terminal;

    public MessagePart trailer;

    public final Message build() {
        if (terminal == null || body == null || footer == null || trailer == null) {
            throw new IllegalArgumentException("Incorrect Message parameters.");
        }
        return new ConfigMessage(body, footer, trailer, terminal, header);
    }
}

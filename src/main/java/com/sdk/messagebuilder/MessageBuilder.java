package com.sdk.messagebuilder;

import com.s.addressing.Address;
import com.sdk.message.Message;

/** Builds the message that carries a value to an endpoint. */
public interface MessageBuilder {
    Message build(Address recipient, byte[] value);
}

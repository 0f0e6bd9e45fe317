package com.s.factory;

import com.s.addressing.Address;
import com.s.message.Message;
import com.s.message.MessageData;

/**
 * Builds the config messages an actor sends.
 */
public interface ConfigMessageFactory {

    Message createDataMessage(Address to, MessageData data, Address from);

    Message createRequestMessage(Address to, Address from);

    Message createReplyMessage(Address to, Address from);
}

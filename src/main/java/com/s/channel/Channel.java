package com.s.channel;

import com.s.message.Message;

/**
 * Handles the messages delivered to an endpoint.
 */
public interface Channel {

    void handle(Message message);
}

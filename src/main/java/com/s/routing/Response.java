package com.s.routing;

import com.s.message.Message;

/**
 * The answer that ends a conversation.
 */
final class Response {

    final Message message;

    Response(Message message) {
        this.message = message;
    }
}

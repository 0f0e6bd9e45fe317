package com.sdk.handler;

import com.sdk.callback.Callback;
import com.sdk.message.Message;
import com.sdk.routing.Request;

/** Handles one kind of message between the app side and the kernel. */
public interface RequestHandler {
    void handle(Message message, Request request, Callback callback);
}

package com.sdk.routing;

import com.sdk.message.Message;

/** Sends messages on to where they are addressed. */
public interface Router {
    void dispatch(Message message);
}

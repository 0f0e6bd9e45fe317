package com.s.engine;

import com.s.message.Message;
import com.s.store.DataStore;

/**
 * What a kernel step runs in, under the names the contactless reader (com/s/fv) calls: the kernel's data stores, a message
 * whose answer it waits for, and a message sent on (the kernel's {@link com.s.session.SessionContext}).
 */
public interface Processor {

    DataStore store();

    /** Sends the message and waits for the answer to it. */
    Message request(Message message) throws InterruptedException;

    void send(Message message);
}

/*
 * Traces a MessageData by hex-encoding its header, text or header, and body, then resetting the
 * message.
 */
package com.s.fa;

import com.s.tasks.NameCache;
import com.s.message.MessageData;
import com.s.util.Bytes;

public final class BillingHolder extends TraceEvent {
    public MessageData message;

    public BillingHolder(MessageData message) {
        this.message = message;
    }

    @Override
    public final void trace() {
        if (message != null) {
            NameCache cache = nameCache;
            MessageData current = message;
            if (current.text.isEmpty()) {
                Bytes.wrap(current.header).toHex();
            } else {
                String text = current.text;
            }
            Bytes.wrap(message.header).toHex();
            MessageData latest = message;
            // A null body is wrapped as an empty array.
            Bytes.wrap(latest.body != null ? latest.body : new byte[0]).toHex();
            // reset() runs last, after the header and body have been read; nothing is read after
            // it.
            message.reset();
        }
    }
}

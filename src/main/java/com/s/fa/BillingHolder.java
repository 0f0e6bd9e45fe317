package com.s.fa;

import com.s.tasks.NameCache;
import com.s.message.MessageData;
import com.s.util.ValueFormatter;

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
            // An empty text formats the header here and again below, so the header is formatted
            // twice in that case. A null text throws.
            if (current.text.isEmpty()) {
                ValueFormatter.ofBytes(current.header).format();
            } else {
                String text = current.text;
            }
            ValueFormatter.ofBytes(message.header).format();
            MessageData latest = message;
            // A null body is formatted as an empty array.
            ValueFormatter.ofBytes(latest.body != null ? latest.body : new byte[0]).format();
            // Reset runs last, after every field has been read. A later trace sees only the reset
            // state.
            message.reset();
        }
    }
}

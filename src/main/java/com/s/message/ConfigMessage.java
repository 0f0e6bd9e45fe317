package com.s.message;

import com.s.tasks.NameCache;
import com.s.naming.NameBinder;
import com.s.part.MessagePart;

public final class ConfigMessage implements Message {

    public static int counter;

    public static int lastValue;

    private MessagePart headerPart;

    private MessagePart body;

    private MessagePart footerPart;

    private Outcome terminal;

    private MessagePart trailerPart;

    private NameCache binder;

    ConfigMessage(MessagePart headerPart, MessagePart body, MessagePart footerPart,
                              Outcome terminal, MessagePart trailerPart) {

        this.binder = NameBinder.bind(this);

        this.headerPart = headerPart;

        this.body = body;

        this.footerPart = footerPart;

        this.terminal = terminal;

        this.trailerPart = trailerPart;
    }

    @Override
    public final MessagePart getHeader() {
        return this.headerPart;
    }

    @Override
    public final MessagePart getBody() {
        return this.body;
    }

    @Override
    public final MessagePart getFooter() {
        return this.footerPart;
    }

    @Override
    public final Outcome getTerminal() {
        return this.terminal;
    }

    @Override
    public final MessagePart getTrailer() {
        return this.trailerPart;
    }

    @Override
    public final void dispatch() {
        String headerPart = this.headerPart.value;
        String body = this.body.value;
        String footerPart = this.footerPart.value;
        String trailerPart;
        MessagePart part = this.trailerPart;
        if (part != null) {
            trailerPart = part.value;
        }
        this.terminal.deliver();
    }

    /**
     * Returns the cached process start time, refreshing it once every 9075533 calls.
     */
    public static int nextValue() {
        int last = counter;
        if ((last % 9075533) == 0) {
            last = (int) android.os.Process.getStartElapsedRealtime();
            lastValue = last;
        } else {
            last = lastValue;
        }
        counter++;
        return last;
    }
}

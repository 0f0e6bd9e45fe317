/*
 * Holds the addresses and outcome of one message and exposes them through the Message getters. The
 * constructor is package-private, and MessageBuilder is the only creator shown. dispatch reads
 * each address name and then hands control to the outcome's trace. Two public static fields hold
 * an unsynchronized counter and a cached value for nextValue.
 */
package com.s.message;

import com.s.tasks.NameCache;
import com.s.addressing.Address;

public final class ConfigMessage implements Message {

    public static int counter;

    public static int lastValue;

    private Address headerPart;

    private Address body;

    private Address footerPart;

    private Outcome terminal;

    private Address trailerPart;

    private NameCache binder;

    /**
     * MessageBuilder passes its body, footer, trailer, terminal and header in that order, so its
     * header lands in the last slot here, which may be null.
     */
    ConfigMessage(Address headerPart, Address body, Address footerPart,
                              Outcome terminal, Address trailerPart) {

        this.binder = NameCache.of("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.4");

        this.headerPart = headerPart;

        this.body = body;

        this.footerPart = footerPart;

        this.terminal = terminal;

        this.trailerPart = trailerPart;
    }

    @Override
    public final Address getHeader() {
        return this.headerPart;
    }

    @Override
    public final Address getBody() {
        return this.body;
    }

    @Override
    public final Address getFooter() {
        return this.footerPart;
    }

    @Override
    public final Outcome getTerminal() {
        return this.terminal;
    }

    @Override
    public final Address getTrailer() {
        return this.trailerPart;
    }

    @Override
    public final void dispatch() {
        // Reading name from the header, body and footer throws NullPointerException if any of them
        // is null, before trace runs; only the trailer is null-checked.
        String headerPart = this.headerPart.name;
        String body = this.body.name;
        String footerPart = this.footerPart.name;
        String trailerPart;
        Address part = this.trailerPart;
        if (part != null) {
            trailerPart = part.name;
        }
        this.terminal.trace();
    }

    /**
     * Returns the cached process start time, refreshing it once every 9075533 calls.
     */
    public static int nextValue() {
        int last = counter;
        // counter starts at zero, so the first call refreshes; the int cast keeps only the low 32
        // bits of the long time.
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

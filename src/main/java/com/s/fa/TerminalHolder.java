/*
 * An Outcome wrapping a TerminalBase with its own name cache; trace does nothing.
 */
package com.s.fa;

import com.s.message.Outcome;
import com.s.tasks.NameCache;
import com.s.emv.TerminalBase;

public final class TerminalHolder implements Outcome {

    private NameCache nameCache = NameCache.of("ContactlessReaderSdk::core", this.getClass().getSimpleName(), "3.0.4");
    public TerminalBase terminal;

    public TerminalHolder(TerminalBase terminal) {
        this.terminal = terminal;
    }

    @Override
    public final void trace() {}
}

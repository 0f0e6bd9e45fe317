package com.app.terminal;

import com.app.listener.TerminalListener;
import com.s.bus.StateMachineHost;

import kotlinx.coroutines.CompletableJob;

/**
 * What a terminal's state machine runs for: the listener told of the transaction's end and the
 * job completed when a handler has told it.
 */
public final class TerminalCallbacks implements StateMachineHost {

    public final TerminalListener listener;
    public final CompletableJob completion;

    public TerminalCallbacks(TerminalListener listener, CompletableJob completion) {
        this.listener = listener;
        this.completion = completion;
    }
}

package com.s.kernel;

import com.s.action.KernelFactory;
import com.s.activity.TransactionActivity;
import com.s.gg.TerminalAction;
import com.zaldanix.state.KernelState;

/**
 * The host data of the EMV transaction kernel's state machine: its states, the message types of its events (and the
 * API they come from), and its message factory. Its handlers move on from risk management to the PIN state, from the
 * restrictions to the transition state and from the preconditions to the void state.
 */
public final class KernelContext extends KernelState {

    public final KernelStates states;
    public final TransactionActivity events;
    public final TerminalAction callback;

    public KernelContext(TransactionActivity activity, KernelFactory variables, KernelStates states, TerminalAction adapter) {
        super(new Transitions(states.getVoidTransactionStateId(), states.getTransitionStateId(), states.getPinStateId()));
        this.states = states;
        this.events = activity;
        this.callback = adapter;
    }
}

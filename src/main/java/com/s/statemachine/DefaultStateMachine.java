package com.s.statemachine;

import com.s.addressing.Address;
import com.s.bus.StateMachineHost;
import com.s.callback.Callback;
import com.s.ha.StateContext;
import com.s.handlers.EventHandler;
import com.s.message.Message;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Runs an actor's states one message at a time. A handler moves the machine on through the callback
 * it is given; a message that the current state has no handler for is refused.
 */
public final class DefaultStateMachine implements StateMachine {

    private final StateMachineHost host;
    private final Address address;
    private final Map<Address, StateContext> states = new HashMap<>();
    private StateContext current;
    // The states each state's handlers may move the machine to; a state with none recorded may move to any.
    private final Map<Address, Set<Address>> transitions = new HashMap<>();

    private final Callback callback = new Callback() {
        @Override
        public void proceed(Address state) {
            StateContext next = states.get(state);
            if (next == null) {
                throw new IllegalStateException("No state " + state + " in " + address);
            }
            Set<Address> allowed = transitions.get(current.id);
            if (allowed != null && !allowed.contains(state)) {
                throw new IllegalStateException("No transition from " + current.id + " to " + state + " in " + address);
            }
            current = next;
        }

        @Override
        public void finish() {}

        @Override
        public void onError(Message message, Exception error) {
            if (messageSender == null) {
                Callback.super.onError(message, error);
            } else {
                messageSender.sendError(message, error);
            }
        }
    };

    public DefaultStateMachine(StateMachineHost host, Address address) {
        this.host = host;
        this.address = address;
    }

    @Override
    public final synchronized void setState(StateContext state) {
        states.put(state.id, state);
        current = state;
    }

    @Override
    public final synchronized void handle(Message message) {
        EventHandler handler = current == null ? null : current.handlerFor(message.getHeader());
        if (handler == null) {
            throw new IllegalStateException("No handler for " + message.getHeader() + " in " + address);
        }
        handler.handle(message, host, callback);
    }

    @Override
    public final synchronized void addState(StateContext state) {
        states.put(state.id, state);
    }

    @Override
    public final synchronized void addTransition(Address from, Address to) {
        transitions.computeIfAbsent(from, state -> new HashSet<>()).add(to);
    }

    @Override
    public final synchronized void addEntryTransition(Address from, Address to) {
        addTransition(from, to);
        current = states.get(from);
    }

    private com.s.gd.MessageSender messageSender;

    @Override
    public final synchronized StateMachine startWith(StateContext state) {
        setState(state);
        return this;
    }

    @Override
    public final synchronized StateMachine then(StateContext state) {
        addState(state);
        return this;
    }

    @Override
    public final synchronized void addReturnTransition(Address from, Address to) {
        addTransition(from, to);
        addTransition(to, from);
    }

    @Override
    public final synchronized void setMessageSender(com.s.gd.MessageSender sender) {
        messageSender = sender;
    }
}

package com.s.statemachine;

import com.s.addressing.Address;
import com.s.channel.Channel;
import com.s.ha.StateContext;

/**
 * A channel that hands each message to the handler that its current state has for the message's type.
 */
public interface StateMachine extends Channel {

    // Adds the state and makes it the current one.
    void setState(StateContext state);

    // Adds the state; the current state stays.
    void addState(StateContext state);

    // Lets a handler of the first state move the machine to the second.
    void addTransition(Address from, Address to);

    // As addTransition, and the machine starts (again) in the first state.
    void addEntryTransition(Address from, Address to);

    // As setState, for the state the machine starts in; the machine, to add its next states to.
    StateMachine startWith(StateContext state);

    // As addState; the machine.
    StateMachine then(StateContext state);

    // Lets a handler of the first state move the machine to the second, and one of the second back to the first.
    void addReturnTransition(Address from, Address to);

    // The sender of the answers to messages that a handler failed on (Callback.onError).
    void setMessageSender(com.s.gd.MessageSender sender);
}

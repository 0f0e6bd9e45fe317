package com.s.statemachine;

import com.s.channel.Channel;
import com.s.ha.StateContext;

/**
 * A channel that hands each message to the handler that its current state has for the message's type.
 */
public interface StateMachine extends Channel {

    // Adds the state and makes it the current one.
    void setState(StateContext state);
}

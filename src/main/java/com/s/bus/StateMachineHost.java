package com.s.bus;

/**
 * The data of the actor that a state machine runs for; each handler is given it with the message.
 */
public interface StateMachineHost {
}

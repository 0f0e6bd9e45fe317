package com.s.callback;

import com.s.addressing.Address;

/**
 * What a handler tells its state machine when it is done with a message.
 */
public interface Callback {

    // Moves the machine to the state with this address.
    void proceed(Address state);

    // Keeps the machine in its current state.
    void finish();

    // Tells the machine that handling this message failed: the failure goes back to the one that handed the machine the message.
    default void onError(com.s.message.Message message, Exception error) {
        throw new IllegalStateException("Failed to handle " + message.getHeader(), error);
    }

    // The name the GET PROCESSING OPTIONS step (com/s/ft PaymentStarter) calls: proceed.
    default void onState(Address state) {
        proceed(state);
    }
}

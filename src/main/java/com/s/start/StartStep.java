package com.s.start;

import com.galvevik.emv.ApduCommand;
import com.s.addressing.Address;
import com.s.emv.ProfileRegistry;
import com.s.handlers.EventHandler;
import com.s.registry.Registry;
import com.zaldanix.base.RequestState;
import com.zaldanix.flow.TransactionContext;

/**
 * A kernel step that starts a card exchange (the GET PROCESSING OPTIONS step of com/s/ft): it sends the card a command with the
 * data it gathered from the transaction it works on (its provider).
 */
public abstract class StartStep implements EventHandler {

    protected final TransactionContext provider;

    protected StartStep(TransactionContext provider) {
        this.provider = provider;
    }

    /**
     * Sends the card command, answering the request, to recipient with this data: the message factory registered under the
     * command's message type (commandId) builds the message (the type stands for the command; the message carries only the
     * data), which goes out through the transaction; none registered refuses, as the kernel's message builders do.
     */
    protected final void sendCommand(ApduCommand command, Address commandId, RequestState request, Address recipient, ProfileRegistry data) {
        provider.dispatch(Registry.factoryFor(commandId).createWithProfile(recipient, data));
    }
}

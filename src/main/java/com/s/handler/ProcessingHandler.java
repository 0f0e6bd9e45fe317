package com.s.handler;

import com.s.bus.StateMachineHost;
import com.s.callback.Callback;
import com.s.crypto.CryptogramBuilder;
import com.s.fa.DataObjectHolder;
import com.s.handlers.EventHandler;
import com.s.message.Message;
import com.s.reader.Transceiver;
import com.s.transaction.TransactionData;
import com.sdk.channel.SecureMessenger;
import com.zaldanix.data.DataStores;

/**
 * Takes the card's answer to GENERATE AC: its data objects go into the card's data, an online PIN is noted in the TVR,
 * and the cryptogram's data go to the requester through the secure messenger.
 */
public final class ProcessingHandler implements EventHandler {

    private final Transceiver transceiver;
    private final SecureMessenger messenger;
    private final CryptogramBuilder cryptogram;
    private final PinHandler pin;

    public ProcessingHandler(Transceiver transceiver, TransactionData data, SecureMessenger messenger, CryptogramBuilder cryptogram, PinHandler pin) {
        this.transceiver = transceiver;
        this.messenger = messenger;
        this.cryptogram = cryptogram;
        this.pin = pin;
    }

    @Override
    public void handle(Message message, StateMachineHost host, Callback callback) {
        ((DataStores) transceiver.getDataStores()).cardStore().put(((DataObjectHolder) message.getTerminal()).profile);
        if (pin.isOnlinePin()) {
            pin.setEntered();
        }
        messenger.send(cryptogram.build());
        callback.finish();
    }
}

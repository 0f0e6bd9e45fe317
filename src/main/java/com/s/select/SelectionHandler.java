package com.s.select;

import com.s.bus.StateMachineHost;
import com.s.callback.Callback;
import com.s.fa.DataObjectHolder;
import com.s.handlers.EventHandler;
import com.s.message.Message;
import com.s.reader.Transceiver;
import com.s.transaction.TransactionData;
import com.zaldanix.data.DataStores;

/**
 * Starts a kernel's transaction: the start message brings the data objects of the application selected, which go into
 * the card's data, and the kernel goes on to its flow (GENERATE AC).
 */
public final class SelectionHandler implements EventHandler {

    private final Transceiver transceiver;

    public SelectionHandler(Transceiver transceiver) {
        this.transceiver = transceiver;
    }

    @Override
    public void handle(Message message, StateMachineHost host, Callback callback) {
        ((DataStores) transceiver.getDataStores()).cardStore().put(((DataObjectHolder) message.getTerminal()).profile);
        callback.proceed(((TransactionData) host).states.getTertiary());
    }
}

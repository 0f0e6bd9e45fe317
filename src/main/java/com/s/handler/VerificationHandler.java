package com.s.handler;

import com.s.bus.StateMachineHost;
import com.s.callback.Callback;
import com.s.emv.CryptogramInformationData;
import com.s.emv.ReferenceControlParameter;
import com.s.handlers.EventHandler;
import com.s.message.Message;
import com.s.reader.Transceiver;
import com.s.transaction.TransactionData;
import com.zaldanix.data.DataStores;

/**
 * Verifies the card's cryptogram: of the type asked (the reference control parameter), and an ARQC when the PIN goes
 * online. Then the kernel goes back to its start state; otherwise the failure goes back to the message's sender.
 */
public final class VerificationHandler implements EventHandler {

    private final DataStores stores;
    private final PinHandler pin;

    public VerificationHandler(Transceiver transceiver, PinHandler pin) {
        this.stores = (DataStores) transceiver.getDataStores();
        this.pin = pin;
    }

    @Override
    public void handle(Message message, StateMachineHost host, Callback callback) {
        ReferenceControlParameter asked = (ReferenceControlParameter) stores.workingStore().get(0xDF8114);
        CryptogramInformationData cid = (CryptogramInformationData) stores.cardStore().get(0x9F27);
        if (cid != null && cid.matches(asked.getCidBits()) && (cid.isArqc() || !pin.isOnlinePin())) {
            callback.proceed(((TransactionData) host).states.getPrimary());
        } else {
            callback.onError(message, new IllegalStateException("The card's cryptogram is not the one asked"));
        }
    }
}

package com.s.select;

import com.s.bus.StateMachineHost;
import com.s.callback.Callback;
import com.s.emv.ProfileRegistry;
import com.s.fa.DataObjectHolder;
import com.s.gn.AssessmentGroup;
import com.s.gq.AmountCheck;
import com.s.gq.CardDataCheck;
import com.s.gq.RecordCheck;
import com.s.gq.ResponseCheck;
import com.s.gq.TerminalCheck;
import com.s.handlers.EventHandler;
import com.s.message.Message;
import com.s.reader.Transceiver;
import com.s.transaction.TransactionData;
import com.sdk.channel.SecureMessenger;
import com.zaldanix.assessment.FirstResultGroup;
import com.zaldanix.data.DataStores;

import java.util.Optional;

/**
 * Starts a kernel's transaction: the start message brings the data objects of the application selected, which go into
 * the card's data, and the kernel goes on to its flow (GENERATE AC) once the transaction's data pass their checks
 * (com/s/gq); the first check that fails ends the run with its outcome, sent as the kernel sends its data.
 */
public final class SelectionHandler implements EventHandler {

    private final Transceiver transceiver;

    public SelectionHandler(Transceiver transceiver) {
        this.transceiver = transceiver;
    }

    @Override
    public void handle(Message message, StateMachineHost host, Callback callback) {
        DataStores stores = (DataStores) transceiver.getDataStores();
        stores.cardStore().put(((DataObjectHolder) message.getTerminal()).profile);
        TransactionData data = (TransactionData) host;
        data.stores = stores;
        AssessmentGroup<Optional<ProfileRegistry>> checks = new FirstResultGroup<>();
        checks.add(new AmountCheck(data)).add(new TerminalCheck(data)).add(new RecordCheck(data)).add(new CardDataCheck(data)).add(new ResponseCheck(data));
        Optional<ProfileRegistry> outcome = checks.performAssessment();
        if (outcome.isPresent()) {
            new SecureMessenger(data, null, transceiver).send(outcome.get());
            callback.finish();
            return;
        }
        callback.proceed(data.states.getTertiary());
    }
}

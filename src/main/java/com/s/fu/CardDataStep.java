package com.s.fu;

import com.s.error.ErrorCode;
import com.s.records.ActionRecord;
import com.s.records.CardDataRecord;
import com.s.emv.ControlFlags;
import com.s.records.OptionRecord;
import com.s.emv.ProfileFactory;
import com.s.emv.ProfileRegistry;
import com.s.emv.ReaderFlags;
import com.s.response.ResponseBuilder;

/**
 * Runs the payment step when a usable card data record is present; otherwise sends a card data error.
 */
public final class CardDataStep extends com.s.step.AbstractStep {
    private SessionTerminal sessionTerminal;
    private com.s.callback.StepCallback handler;
    private PaymentStep builder;

    public CardDataStep(com.s.engine.Processor reader, PaymentStep terminalBuild) {
        super(reader);
        this.builder = terminalBuild;
    }

    @Override
    public final void process(com.s.message.Message connectBuild,
                                 com.s.engine.StepContext reader,
                                 com.s.callback.StepCallback callback) {
        this.sessionTerminal = (SessionTerminal) reader;
        this.handler = callback;
        com.s.store.RecordTable recordParent = ((com.s.store.DataStore) processor.store()).transactionTable();
        com.s.store.ErrorRecords session = ((com.s.store.DataStore) processor.store()).errors;
        com.s.store.RecordTable billingParent = ((com.s.store.DataStore) processor.store()).terminalTable();
        CardDataRecord billing = (CardDataRecord) recordParent.get(Integer.valueOf(-16777203));

        if (billing == null || billing.isEmpty()) {
            ProfileRegistry connectFlag = session.create(
                    ErrorCode.CARD_DATA_ERROR);
            com.s.key.MessageKey key = sessionTerminal.keys.responseKey();

            if (com.s.builder.Builders.registry.containsKey(key)) {
                com.s.message.Message connect = ((ResponseBuilder) com.s.builder.Builders.registry.get(key))
                        .buildTransactionResponse(
                        sessionTerminal.keys.transactionResultKey(),
                        connectFlag, false);

                processor.send(connect);
                return;

            }
            throw new SecurityException(
                    "Security Incident : Failed to build ProcessMessageBuilder.");
        }

        builder.process(connectBuild, reader, callback);

        handler.onStatus(sessionTerminal.session.status());
        OptionRecord termReader = (OptionRecord) billingParent.get(Integer.valueOf(130));
        ReaderFlags cardPaymentOption
                = (ReaderFlags) recordParent.get(Integer.valueOf(40755));
        ControlFlags trainingMode
                = (ControlFlags) ProfileFactory.create(
                -16777197);
        recordParent.put(trainingMode);
        if (termReader.isEnabled()
                && cardPaymentOption.isEnabled()) {
            trainingMode.setEnabled(true);
            return;
        }
        ((ActionRecord) recordParent.get(Integer.valueOf(149))).trigger();
    }
}

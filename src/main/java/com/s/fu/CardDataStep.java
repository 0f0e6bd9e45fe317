/*
 * Checks the working store for the card data record under key -16777203. When that record is
 * missing or empty, it builds a card data error outcome and sends it as a transaction response
 * through the response builder registered for the session's response key. When the record is
 * present, the wrapped handler runs first and the callback moves to the after-response state. Then
 * a new control-flags record is stored in the working store. It is enabled when both the card's
 * interchange profile (key 130) and the reader flags (key 40755) are enabled; otherwise the
 * terminal options record at key 149 is marked as offline data authentication not performed.
 */
package com.s.fu;

import com.s.error.ErrorCode;
import com.s.emv.TerminalOptions;
import com.s.emv.TerminalBase;
import com.s.emv.ControlFlags;
import com.s.emv.ApplicationInterchangeProfile;
import com.s.emv.ProfileFactory;
import com.s.emv.ProfileRegistry;
import com.s.emv.ReaderFlags;
import com.s.response.ResponseBuilder;

/**
 * Runs the payment step when a usable card data record is present; otherwise sends a card data error.
 */
public final class CardDataStep implements com.s.handlers.EventHandler {
    /**
     * Session context that supplies the data stores, the reader session and the send used for the
     * error response.
     */
    private final com.s.session.SessionContext processor;
    private com.s.transaction.TransactionData sessionTerminal;
    private com.s.callback.Callback handler;
    /**
     * Handler that runs only when usable card data is present, before the state change and flag
     * work.
     */
    private com.s.handlers.EventHandler builder;

    public CardDataStep(com.s.session.SessionContext reader, com.s.handlers.EventHandler terminalBuild) {
        this.processor = reader;
        this.builder = terminalBuild;
    }

    @Override
    public final void handle(com.s.message.Message connectBuild,
                                 com.s.bus.StateMachineHost reader,
                                 com.s.callback.Callback callback) {
        // The host must be a TransactionData; any other type fails here with ClassCastException
        // before any store is read.
        this.sessionTerminal = (com.s.transaction.TransactionData) reader;
        this.handler = callback;
        com.zaldanix.data.TagStore recordParent = processor.getDataStores().workingStore();
        com.s.gs.ReaderSession session = processor.getDataStores().session;
        com.zaldanix.data.TagStore billingParent = processor.getDataStores().cardStore();
        TerminalBase billing = recordParent.get(Integer.valueOf(-16777203));

        // Null and empty records both take the error path, so an empty record never reaches the
        // wrapped handler.
        if (billing == null || billing.isEmpty()) {
            ProfileRegistry connectFlag = session.errorOutcome(
                    ErrorCode.CARD_DATA_ERROR);
            com.s.addressing.Address key = sessionTerminal.keys.responseKey();

            // Without a builder registered for the response key no error message can be sent, so
            // the step throws instead of returning.
            if (com.s.registry.Registry.handlers.containsKey(key)) {
                com.s.message.Message connect = ((ResponseBuilder) com.s.registry.Registry.handlers.get(key))
                        .buildTransactionResponse(
                        sessionTerminal.keys.transactionResultKey(),
                        connectFlag, false);

                processor.send(connect);
                // Returning here skips the wrapped handler, the state change and the flag update.
                return;

            }
            throw new SecurityException(
                    "Security Incident : Failed to build ProcessMessageBuilder.");
        }

        // The wrapped handler gets the same message, host and callback before the state moves on.
        builder.handle(connectBuild, reader, callback);

        handler.proceed(sessionTerminal.states.afterResponse());
        // Both records are used without null checks, so they must exist whenever card data is
        // present.
        ApplicationInterchangeProfile termReader = (ApplicationInterchangeProfile) billingParent.get(Integer.valueOf(130));
        ReaderFlags cardPaymentOption
                = (ReaderFlags) recordParent.get(Integer.valueOf(40755));
        ControlFlags trainingMode
                = (ControlFlags) ProfileFactory.create(
                -16777197);
        // The flags record is put into the working store whether or not it gets enabled below.
        recordParent.put(trainingMode);
        // For example, if both records report enabled, the flag is set and the method returns; if
        // either is disabled, the flag is left as created and the terminal options record is
        // marked instead.
        if (termReader.isEnabled()
                && cardPaymentOption.isEnabled()) {
            trainingMode.setEnabled(true);
            return;
        }
        ((TerminalOptions) recordParent.get(Integer.valueOf(149))).setOfflineDataAuthNotPerformed();
    }
}

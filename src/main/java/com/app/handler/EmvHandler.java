/*
 * Turns the outcome parameter set stored in the message's terminal profile into an app-level
 * TransactionOutcome and hands it to the terminal listener, once per handled message. The set is
 * fetched before the callback, and the anonymous outcome maps its status and CVM only when the
 * listener calls a getter. After this returns, the base handler completes the callbacks and
 * advances the transaction process.
 */
package com.app.handler;

import com.s.message.Message;
import com.s.emv.OutcomeParameterSet;
import com.s.context.TransactionContext;
import com.s.outcome.OutcomeCvm;
import com.s.config.TransactionData;
import com.app.listener.TerminalListener;
import com.app.listener.TransactionOutcome;
import com.app.result.CvmResult;
import com.app.result.OutcomeStatus;
import com.s.tasks.NameCache;
import com.s.fa.DataObjectHolder;
import com.app.terminal.TagDataProvider;
import com.app.terminal.TerminalCallbacks;

public final class EmvHandler extends AbstractHandler {
    /**
     * Instantiates a new Emv handler.
     *
     * @param holder the data object holder
     */
    public EmvHandler(TransactionContext holder) {
        super(holder);
    }

    @Override
    protected final void onCompleted(
        Message context,
        TerminalCallbacks callback) {
        NameCache state = handlerState;
        TerminalListener listener = callback.listener;

        // EMV tag DF8129 (Outcome Parameter Set)
        final OutcomeParameterSet outcome = (OutcomeParameterSet) ((DataObjectHolder) context.getTerminal())
            .profile.get(14647593);

        // The anonymous outcome keeps the fetched set and the handler's context, and getData
        // builds a new TagDataProvider over that context on each call.
        listener.onOutcome(new TransactionOutcome() {
            @Override
            public TransactionData getData() {
                return new TagDataProvider(dataObjectHolder);
            }

            @Override
            public OutcomeStatus getStatus() {
                // Only three statuses are named, and TRY_ANOTHER_INTERFACE is reported as
                // TRY_AGAIN; every other status becomes DECLINED.
                switch (outcome.getStatus()) {
                    case APPROVED:
                        return OutcomeStatus.APPROVED;
                    case ONLINE_REQUEST:
                        return OutcomeStatus.ONLINE_REQUEST;
                    case TRY_ANOTHER_INTERFACE:
                        return OutcomeStatus.TRY_AGAIN;
                    default:
                        return OutcomeStatus.DECLINED;
                }
            }

            @Override
            public CvmResult getCvm() {
                OutcomeCvm cvm = outcome.getCvm();
                // Three CVM values map by name; any other value, whatever it is, falls through to
                // ONLINE_PIN.
                switch (cvm) {
                    case OBTAIN_SIGNATURE:
                        return CvmResult.OBTAIN_SIGNATURE;
                    case NO_CVM:
                        return CvmResult.NO_CVM;
                    case CONFIRMATION_CODE_VERIFIED:
                        return CvmResult.CONFIRMATION_CODE_VERIFIED;
                    default:
                        return CvmResult.ONLINE_PIN;
                }
            }
        });

        NameCache stateAfter = handlerState;
    }
}

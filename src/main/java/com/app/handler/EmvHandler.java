package com.app.handler;

import com.app.context.TransactionContext;
import com.s.emv.OutcomeParameterSet;
import com.s.fa.DataObjectHolder;
import com.app.kernel.KernelCvm;
import com.app.listener.OutcomeData;
import com.app.listener.TerminalListener;
import com.app.listener.TransactionOutcome;
import com.app.result.CvmResult;
import com.app.result.OutcomeStatus;
import com.app.state.StateHandler;
import com.app.store.DataStore;
import com.app.terminal.DefaultOutcomeData;
import com.app.terminal.TerminalCallbacks;

public final class EmvHandler extends AbstractHandler {
    /**
     * Instantiates a new Emv handler.
     *
     * @param holder the data object holder
     */
    public EmvHandler(DataObjectHolder holder) {
        super(holder);
    }

    @Override
    protected final void onCompleted(
        TransactionContext context,
        TerminalCallbacks callback) {
        StateHandler state = handlerState;
        TerminalListener listener = callback.listener;

        // EMV tag DF8129 (Outcome Parameter Set)
        final OutcomeParameterSet outcome = (OutcomeParameterSet) ((DataStore) context.getDataStore())
            .dataObjects.get(14647593);

        listener.onOutcome(new TransactionOutcome() {
            @Override
            public OutcomeData getData() {
                return new DefaultOutcomeData(dataObjectHolder);
            }

            @Override
            public OutcomeStatus getStatus() {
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
                KernelCvm cvm = outcome.getCvm();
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

        StateHandler stateAfter = handlerState;
    }
}

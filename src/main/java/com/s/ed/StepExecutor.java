package com.s.ed;

import com.lorlatec.flow.StepContext;
import com.lorlatec.flow.StepInput;
import com.s.task.TaskScheduler;
import com.s.transaction.DefaultStepCallback;
import com.s.transaction.TransactionContext;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import com.talrolio.mpos.sdk.transaction.outcome.Start;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;

/**
 * Runs a chain of steps over a transaction, with the transaction's processing data, configuration
 * and card commands, and hands the outcome the run ends with to the callback.
 */
final class StepExecutor<T> {
    private final StepInput<?> source;
    private final StripeStep<T> chain;
    private final TransactionContext session;
    private final DefaultStepCallback callback;

    StepExecutor(StepInput<?> source, StripeStep<T> chain, TransactionContext session, TaskScheduler scheduler, DefaultStepCallback callback) {
        this.source = source;
        this.chain = chain;
        this.session = session;
        this.callback = callback;
    }

    void execute() {
        Object data = source.create(new StepContext<>(session, session.processingData(), session.getConfig(), session.getTransactionData()));
        Run run = new Run(data);
        run.setCommands(session.readerLink());
        run.setUi((owner, request) -> callback.onUiRequest(request));
        run.setDataStorageClient(callback.listener()::onDataStorage);
        run.setExtendedLoggingClient(callback.listener()::onExtendedLoggingData);
        session.processingData().sdkHandler = callback;
        run.start(chain);
    }

    private final class Run extends StepContext<Object> {
        Run(Object data) {
            super(data, session.processingData(), session.getConfig(), session.getTransactionData());
        }

        @Override
        protected void ended() {
            OutcomeType type = typeOf(outcome());
            OutcomeParameters params = new OutcomeParameters();
            params.setStatus(type);
            params.setStart(type == OutcomeType.TRY_AGAIN ? Start.B : type == OutcomeType.SELECT_NEXT ? Start.C : Start.N_A);
            params.setUiRequestOnOutcome(uiRequest());
            callback.onComplete(new TransactionOutcome(type, params));
        }
    }

    private static OutcomeType typeOf(StepContext.Outcome outcome) {
        switch (outcome) {
            case COMPLETED:
                return OutcomeType.APPROVED;
            case DECLINED:
            case REJECTED:
                return OutcomeType.DECLINED;
            case ONLINE_REQUEST:
                return OutcomeType.ONLINE_REQUEST;
            case TRY_AGAIN:
                return OutcomeType.TRY_AGAIN;
            case REDIRECTED:
                return OutcomeType.SELECT_NEXT;
            case TRY_ANOTHER_INTERFACE:
                return OutcomeType.TRY_ANOTHER_INTERFACE;
            default:
                return OutcomeType.END_APPLICATION;
        }
    }
}

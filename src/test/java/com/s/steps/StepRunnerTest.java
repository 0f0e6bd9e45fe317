package com.s.steps;

import static org.junit.Assert.assertEquals;

import com.galvevik.card.CardCommands;
import com.lorlatec.flow.StepContext;
import com.s.ed.DefaultTransactionContext;
import com.s.ed.Step;
import com.s.ed.StripeStep;
import com.s.payment.PaymentService;
import com.s.transaction.OutcomeListener;
import com.s.transaction.TransactionContext;
import com.sdk.outcome.OutcomePipelineStep;
import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.talrolio.mpos.sdk.transaction.outcome.*;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Under Robolectric: the run's tasks run as coroutines, whose exception handling looks up android.os.Build.
@RunWith(RobolectricTestRunner.class)
public class StepRunnerTest {
    private final List<Object> seen = new ArrayList<>();
    private final ProcessingData data = new ProcessingData();
    private final TransactionContext ctx = new DefaultTransactionContext(null, null, new CardCommands(), data, new OutcomeListener() {
        public void onOutcome(TransactionContext c, TransactionOutcome outcome) { seen.add(outcome.getType()); }
        public void onUiRequest(TransactionContext c, UiRequest request) { seen.add(request.getMessage()); }
        public void onExtendedLoggingData(com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataRequest r, kotlin.jvm.functions.Function1 c) { }
        public void onDataStorage(com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageRequest r, kotlin.jvm.functions.Function1 c) { }
        public TerminalCAPublicKey findCaPublicKey(TransactionContext c, String rid, String index) { seen.add(rid); return null; }
    }, null, new PaymentService(), TestRuns.inline());

    private Step step(String name, java.util.function.Consumer<StepContext> then) {
        return new Step() {
            public void execute(StepContext context) { seen.add(name); then.accept(context); }
        };
    }

    private Step nested(Step step) {
        return step("outer", context -> ((TransactionContext) context.getData()).runNextStep(new StripeStep<TransactionContext>().then(step)));
    }

    @Test
    public void aRunsStepsAskTheListenerForKeysAndNestRunsThatHandTheirEndBackOrEndTheTransaction() {
        ctx.runNextStep(new StripeStep<TransactionContext>().then(nested(step("nested", context -> {
            context.findCaPublicKey("A000000152", "01");
            context.proceed();
        }))).then(step("after", StepContext::proceed)));
        assertEquals(List.of("outer", "nested", "A000000152", "after", OutcomeType.APPROVED), seen);

        seen.clear();
        ctx.runNextStep(new StripeStep<TransactionContext>().then(nested(step("nested", StepContext::decline))).then(step("after", StepContext::proceed)));
        assertEquals(List.of("outer", "nested", OutcomeType.DECLINED), seen);
    }

    @Test
    public void aCancelledTransactionStartsNoMoreRuns() {
        ctx.cancel();
        ctx.runNextStep(new StripeStep<TransactionContext>().then(step("late", StepContext::proceed)));
        assertEquals(List.of(OutcomeType.END_APPLICATION), seen);
    }

    @Test
    public void theOutcomeChainAwaitsItsCompletionUntilTheRunnerFinishes() {
        data.outcomeEnabled = true;
        data.outcomeParameters = new OutcomeParameters();
        data.outcomeParameters.setUiRequestOnOutcome(new UiRequest(UiRequest.MessageIdentifier.CARD_READ_OK_REMOVE_CARD, null, null, null, null, null, null));
        StepRunner<?>[] runner = new StepRunner<?>[1];
        ctx.runNextStep(new StripeStep<TransactionContext>().then(step("start", context -> {
            runner[0] = (StepRunner<?>) context.getData();
            context.proceed();
        })).then(new OutcomePipelineStep()));
        assertEquals(List.of("start", UiRequest.MessageIdentifier.CARD_READ_OK_REMOVE_CARD), seen);

        runner[0].finish();
        assertEquals(List.of("start", UiRequest.MessageIdentifier.CARD_READ_OK_REMOVE_CARD, OutcomeType.APPROVED), seen);
    }
}

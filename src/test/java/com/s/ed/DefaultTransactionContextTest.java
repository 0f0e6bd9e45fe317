package com.s.ed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.galvevik.card.CardCommands;
import com.lorlatec.flow.StepContext;
import com.s.payment.PaymentService;
import com.s.scheduler.CoroutineTaskScheduler;
import com.s.transaction.OutcomeListener;
import com.s.transaction.TransactionContext;
import com.talrolio.mpos.sdk.card.connectors.SimulatedCard;
import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Candidate;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.CandidateList;
import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.talrolio.mpos.sdk.transaction.outcome.*;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageResponse;
import com.talrolio.mpos.sdk.data.external.readdatarecord.PdolUpdate;
import android.os.Looper;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Under Robolectric: the run's tasks run as coroutines, whose exception handling looks up android.os.Build.
@RunWith(RobolectricTestRunner.class)
public class DefaultTransactionContextTest {
    private final List<TransactionOutcome> outcomes = new CopyOnWriteArrayList<>();
    private DataStorageResponse answer;

    @Test
    public void theRunsDataStorageRequestIsAnsweredByTheTransactionsListener() {
        Tlv data = new Tlv("9F7F", new byte[] {1, 2});
        answer = new DataStorageResponse(new byte[] {0x05}, data, new PdolUpdate(Collections.emptyList()));
        TransactionContext ctx = transaction();
        ctx.runNextStep(new StripeStep<TransactionContext>().then(new com.s.dg.DataStorageReadStep()));
        assertSame(data, ctx.processingData().dataStorage.As);
        assertEquals(OutcomeType.APPROVED, outcomes.get(0).getType());
    }

    @Test
    public void howARunEndsReachesTheListenerAsTheTransactionsOutcome() throws InterruptedException {
        TransactionContext ctx = transaction();
        ctx.runNextStep(new StripeStep<TransactionContext>().then(new Step() {
            public void execute(StepContext context) { context.decline(); }
        }));
        ctx.runNextStep(new StripeStep<TransactionContext>().then(new com.sdk.selection.SelectCandidateStep()));
        await(() -> outcomes.size() == 2);
        assertEquals(OutcomeType.DECLINED, outcomes.get(0).getType());
        assertEquals(OutcomeType.DECLINED, outcomes.get(0).getParams().getStatus());
        // The card answers the SELECT with 6A82: no candidate is left, the application ends.
        assertEquals(OutcomeType.END_APPLICATION, outcomes.get(1).getType());
    }

    @Test
    public void aStepsTaskAndTimerRunOnTheRunnersSchedulerUntilTheTransactionIsCancelled() throws InterruptedException {
        // The SELECT runs as the run's task, off the main looper, once the main looper takes it up; its result goes on.
        TransactionContext ctx = transaction(new SimulatedCard().file("A0000001523010", new Tlv("84", new byte[] {(byte) 0xA0, 0, 0, 1, 0x52, 0x30, 0x10})));
        ctx.runNextStep(new StripeStep<TransactionContext>().then(new com.sdk.selection.SelectCandidateStep()));
        assertTrue(outcomes.isEmpty());
        await(() -> !outcomes.isEmpty());
        assertEquals(OutcomeType.APPROVED, outcomes.get(0).getType());
        assertEquals("A0000001523010", ctx.processingData().candidateList.selected.getAdfName());

        // A step's timer fires through the same scheduler; cancelling the transaction cancels its tasks and timers.
        List<Object> fired = new CopyOnWriteArrayList<>();
        Step tasks = new Step() {
            public void execute(StepContext context) {
                context.executeSafely(() -> "task", fired::add, error -> { });
                context.schedule(20, () -> fired.add("timer"));
            }
        };
        ctx.runNextStep(new StripeStep<TransactionContext>().then(tasks));
        await(() -> fired.size() == 2);
        assertEquals(List.of("task", "timer"), fired);
        ctx.runNextStep(new StripeStep<TransactionContext>().then(tasks));
        ctx.cancel();
        Thread.sleep(100);
        await(() -> true);
        assertEquals(List.of("task", "timer"), fired);
        assertEquals(List.of(OutcomeType.APPROVED, OutcomeType.END_APPLICATION), outcomes.stream().map(TransactionOutcome::getType).toList());
    }

    /** Lets the main looper run the run's tasks until done, for five seconds at most. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
    }

    private TransactionContext transaction() {
        return transaction(new SimulatedCard());
    }

    private TransactionContext transaction(SimulatedCard card) {
        ProcessingData data = new ProcessingData();
        data.candidateList = new CandidateList(List.of(new Candidate(null,
                new CombinationConfiguration("A0000001523010", "06", null, false, false, false, false, null))));
        CardCommands commands = new CardCommands();
        commands.setConnector(card);
        return new DefaultTransactionContext(null, null, commands, data, new OutcomeListener() {
            public void onOutcome(TransactionContext c, TransactionOutcome outcome) { outcomes.add(outcome); }
            public void onUiRequest(TransactionContext c, UiRequest request) { }
            public void onExtendedLoggingData(com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataRequest r, kotlin.jvm.functions.Function1 c) { }
            public void onDataStorage(com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageRequest r, kotlin.jvm.functions.Function1 c) { c.invoke(answer); }
            public TerminalCAPublicKey findCaPublicKey(TransactionContext c, String rid, String index) { return null; }
        }, null, new PaymentService(), new CoroutineTaskScheduler());
    }
}

package com.s.steps;

import com.lorlatec.chain.Handler;
import com.lorlatec.flow.StepContext;
import com.s.ed.DefaultTransactionContext;
import com.s.ed.StripeStep;
import com.s.payment.PaymentService;
import com.s.scheduler.CoroutineTaskScheduler;
import com.s.scheduler.Dispatcher;
import com.s.scheduler.JobHolder;
import com.s.scheduler.TaskRunner;
import com.s.task.TaskScheduler;
import com.s.timing.StopWatch;
import com.s.transaction.DefaultStepCallback;
import com.s.transaction.OutcomeListener;
import com.s.transaction.TransactionContext;
import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;
import kotlinx.coroutines.Dispatchers;
import org.junit.Assert;

/** Test help: steps run as a transaction's run runs them, through a StepRunner whose tasks run at once. */
public final class TestRuns {
    private TestRuns() {
    }

    /** A CoroutineTaskScheduler whose tasks run at once on the calling thread (a delay resumes on the coroutines' timer). */
    public static TaskScheduler inline() {
        return new CoroutineTaskScheduler(new TaskRunner(new Dispatcher(new JobHolder(), Dispatchers.getUnconfined(), Dispatchers.getUnconfined())));
    }

    /** An outcome listener that answers nothing. */
    public static final OutcomeListener SILENT = new OutcomeListener() {
        public void onOutcome(TransactionContext c, TransactionOutcome outcome) { }
        public void onUiRequest(TransactionContext c, UiRequest request) { }
        public void onExtendedLoggingData(com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataRequest r, kotlin.jvm.functions.Function1 c) { }
        public void onDataStorage(com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageRequest r, kotlin.jvm.functions.Function1 c) { }
        public TerminalCAPublicKey findCaPublicKey(TransactionContext c, String rid, String index) { return null; }
    };

    /** Runs steps over data as a run of a transaction over processing, once setUp has given the run what its host would. */
    @SuppressWarnings("unchecked")
    public static <T> StepContext<T> run(T data, ProcessingData processing, Consumer<StepContext<T>> setUp, Handler... steps) {
        TaskScheduler scheduler = inline();
        TransactionContext ctx = new DefaultTransactionContext(null, null, null, processing, SILENT, null, new PaymentService(), scheduler);
        StripeStep<T> pipeline = new StripeStep<T>().then((chain, context) -> {
            setUp.accept((StepContext<T>) context);
            ((StepContext<T>) context).proceed();
        });
        for (Handler step : steps) {
            pipeline.then(step);
        }
        StepRunner<T> runner = new StepRunner<>(r -> data, pipeline, ctx, scheduler, new DefaultStepCallback(ctx, SILENT, new StopWatch()));
        runner.start();
        return runner.getContext();
    }

    /** Asserts that run hands a type to the calling thread's uncaught exceptions, where a task's failure that no handler takes ends. */
    public static void assertUncaught(Class<? extends Throwable> type, Runnable run) {
        assertUncaught(run, type::isInstance);
    }

    /** Asserts that a task of run fails and stops at the runner's hidden message table (README "Hidden names"). */
    public static void assertStopsAtHiddenTable(Runnable run) {
        assertUncaught(run, e -> Arrays.stream(e.getStackTrace()).anyMatch(frame -> frame.getClassName().equals("com.s.steps.StringTable")));
    }

    private static void assertUncaught(Runnable run, Predicate<Throwable> expected) {
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler before = thread.getUncaughtExceptionHandler();
        List<Throwable> uncaught = new ArrayList<>();
        thread.setUncaughtExceptionHandler((t, e) -> uncaught.add(e));
        try {
            run.run();
        } finally {
            thread.setUncaughtExceptionHandler(before);
        }
        Assert.assertTrue(uncaught.toString(), uncaught.stream().anyMatch(expected));
    }
}

package com.lorlatec.flow;

import com.lorlatec.chain.Handler;
import com.lorlatec.chain.HandlerChain;
import com.galvevik.carddata.CardDataCache;
import com.pos.ui.UiOwner;
import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration;
import com.talrolio.mpos.sdk.transaction.TransactionData;
import com.talrolio.mpos.sdk.transaction.outcome.TryAgainOutcomeType;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

/**
 * The run of one chain over its data. proceed hands the context to the next step; when the
 * chain runs out, or a step calls complete, the chain that launched this one goes on (or the
 * chain's onComplete callback decides how it goes on). launch
 * runs a sub-chain over the data its input gives; fail ends the chain it is called in. The other
 * verbs end the whole run with their outcome, which the first context of the run keeps.
 */
public class StepContext<T> implements Terminable, UiOwner, com.lorrerex.flow.OutcomeHandler, com.galvevik.flow.StepNavigator {

    /** How a run ended. */
    public enum Outcome {
        COMPLETED,
        TERMINATED,
        ABORTED,
        TRY_AGAIN,
        DECLINED,
        ONLINE_REQUEST,
        PID_LIMIT_REACHED,
        TRY_ANOTHER_INTERFACE,
        REDIRECTED,
        REJECTED,
        FAILED
    }

    private final T data;
    private final ProcessingData processingData;
    private final ReaderConfiguration config;
    private final TransactionData transactionData;
    private final StepContext<?> parent;
    private HandlerChain chain;
    private int position;
    private boolean done;
    private Outcome outcome;
    private int outcomeCode;
    private UiRequest.MessageIdentifier outcomeMessage;
    private TryAgainOutcomeType tryAgainType;
    private UiRequest uiRequest;

    /** The first context of a run, over the transaction's state, the reader's configuration and the transaction. */
    public StepContext(T data, ProcessingData processingData, ReaderConfiguration config, TransactionData transactionData) {
        this(data, processingData, config, transactionData, null);
    }

    private StepContext(T data, ProcessingData processingData, ReaderConfiguration config,
                        TransactionData transactionData, StepContext<?> parent) {
        this.data = data;
        this.processingData = processingData;
        this.config = config;
        this.transactionData = transactionData;
        this.parent = parent;
    }

    public final T getData() {
        return data;
    }

    /** The same data, under the name Kotlin-style callers use. */
    public final T data() {
        return data;
    }

    public final ProcessingData processingData() {
        return processingData;
    }

    public final ReaderConfiguration getConfig() {
        return config;
    }

    public final TransactionData getTransactionData() {
        return transactionData;
    }

    /** Runs chain over this context's data from its first step. */
    public final void start(HandlerChain chain) {
        this.chain = chain;
        this.position = -1;
        this.done = false;
        proceed();
    }

    public final void proceed() {
        if (done || root().outcome != null) {
            return;
        }
        position++;
        Handler next = chain.handlerAt(position);
        if (next == null) {
            complete();
            return;
        }
        next.handle(chain, this);
    }

    /** Ends this chain; the launching chain goes on, or the run completes. */
    public final void complete() {
        if (done || root().outcome != null) {
            return;
        }
        done = true;
        if (parent != null) {
            ((StepChain<?>) chain).completed(parent);
        } else {
            end(Outcome.COMPLETED);
        }
    }

    public final void launch(StepInput input, HandlerChain chain) {
        new StepContext<>(input.create(this), processingData, config, transactionData, this).start(chain);
    }

    @Override
    public final void terminate(int code, UiRequest.MessageIdentifier message, boolean removeCard) {
        StepContext<?> root = root();
        if (root.outcome == null) {
            root.outcomeCode = code;
            root.outcomeMessage = message;
        }
        end(Outcome.TERMINATED);
    }

    /** terminate with the defaults: code 0, no message, card not asked to be removed. */
    public final void terminate() {
        terminate(0, null, false);
    }

    /** Ends this chain as failed: the launching chain goes on and reads what the failed one marked; a run's first chain fails the run. */
    public final void fail() {
        if (parent != null) {
            complete();
            return;
        }
        end(Outcome.FAILED);
    }

    /** Ends the run: nothing is left for it to do here (no combination is allowed), so the transaction goes to another interface. */
    public final void finish() {
        switchInterface();
    }

    public final void abort() {
        end(Outcome.ABORTED);
    }

    public final void tryAgain(TryAgainOutcomeType type) {
        StepContext<?> root = root();
        if (root.outcome == null) {
            root.tryAgainType = type;
        }
        end(Outcome.TRY_AGAIN);
    }

    public final void decline() {
        end(Outcome.DECLINED);
    }

    public final void goOnline() {
        end(Outcome.ONLINE_REQUEST);
    }

    public final void stopForPidLimit() {
        end(Outcome.PID_LIMIT_REACHED);
    }

    public final void switchInterface() {
        end(Outcome.TRY_ANOTHER_INTERFACE);
    }

    /** Ends the run: what the card or cardholder gave was refused. */
    public final void reject() {
        end(Outcome.REJECTED);
    }

    /** Ends the run so that it is taken up again another way (another kernel or interface). */
    public final void redirect() {
        end(Outcome.REDIRECTED);
    }

    private void end(Outcome result) {
        StepContext<?> root = root();
        if (root.outcome == null) {
            root.outcome = result;
            root.ended();
        }
    }

    private StepContext<?> root() {
        StepContext<?> context = this;
        while (context.parent != null) {
            context = context.parent;
        }
        return context;
    }

    /** How the run ended, or null while it is still going. */
    public final Outcome outcome() {
        return root().outcome;
    }

    public final int outcomeCode() {
        return root().outcomeCode;
    }

    public final UiRequest.MessageIdentifier outcomeMessage() {
        return root().outcomeMessage;
    }

    public final TryAgainOutcomeType tryAgainType() {
        return root().tryAgainType;
    }

    // The card read and the cardholder display (read-record steps).
    /** Shows UI requests to the cardholder; the host of the run gives it. */
    public interface Ui {
        void show(UiOwner owner, UiRequest request);
    }

    private Ui ui = (owner, request) -> { };
    private boolean cardRead;
    private CardDataCache cardDataCache = new CardDataCache();

    /** The card data kept across taps; the host of the run gives it. */
    public final void setCardDataCache(CardDataCache cache) {
        root().cardDataCache = cache;
    }

    public final CardDataCache info() {
        return root().cardDataCache;
    }

    public final void setUi(Ui ui) {
        root().ui = ui;
    }

    public final Ui ui() {
        return root().ui;
    }

    /** Marks the card as read: it may be removed. */
    public final void onCardRead() {
        root().cardRead = true;
    }

    public final boolean isCardRead() {
        return root().cardRead;
    }

    /** Ends the card read; the read-record chain goes on to check what was read. */
    public final void finishCardRead() {
        proceed();
    }

    /** Shows request to the cardholder now, through the run's Ui; the run keeps the last one sent. */
    public final void sendUiRequest(UiRequest request) {
        root().uiRequest = request;
        root().ui.show(this, request);
    }

    /** The last UI request the run sent, or null. */
    public final UiRequest uiRequest() {
        return root().uiRequest;
    }

    // The run's tasks: its runner runs them on its scheduler (com.s.steps.StepRunner executeSafely and schedule).
    private com.s.steps.StepRunner<?> runner;

    /** The runner whose run this is; it gives itself when it starts the run. */
    public final void setRunner(com.s.steps.StepRunner<?> runner) {
        root().runner = runner;
    }

    /** Runs action once delayMillis have passed, through the run's runner; cancelling the task stops it. */
    public final com.s.task.Task<kotlin.Unit> schedule(long delayMillis, Runnable action) {
        return root().runner.schedule(delayMillis, () -> {
            action.run();
            return kotlin.Unit.INSTANCE;
        });
    }

    // The card commands of the run (selection steps).
    private com.galvevik.card.CardCommandSet commands;

    /** The card commands the run sends; the host of the run gives them. */
    public final void setCommands(com.galvevik.card.CardCommandSet commands) {
        root().commands = commands;
    }

    public final com.galvevik.card.CardCommandSet commands() {
        return root().commands;
    }

    /** Runs block as a task of the run's runner, then then; a block that throws goes to the runner's error handling, with no handler of its own. */
    public final void executeSafely(Runnable block, Runnable then) {
        root().runner.executeSafely(() -> {
            block.run();
            return kotlin.Unit.INSTANCE;
        }, result -> {
            then.run();
            return kotlin.Unit.INSTANCE;
        }, null);
    }

    // The data-storage steps (com/s/dg): the SDK user's answer and the timeout around it.
    /** Hands a data-storage request to the SDK user, who answers through the callback; the host of the run gives it. */
    public interface DataStorageClient {
        void send(com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageRequest request,
                  kotlin.jvm.functions.Function1<? super com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageResponse, kotlin.Unit> callback);
    }

    private DataStorageClient dataStorageClient = (request, callback) -> { };

    public final void setDataStorageClient(DataStorageClient client) {
        root().dataStorageClient = client;
    }

    public final DataStorageClient dataStorageClient() {
        return root().dataStorageClient;
    }

    /** Runs action once delayMillis have passed, unless the returned handle is cancelled first. */
    public final com.s.task.Task<kotlin.Unit> scheduleTimeout(long delayMillis, kotlin.jvm.functions.Function0<kotlin.Unit> action) {
        return schedule(delayMillis, action::invoke);
    }

    /** Ends the run with code and message; the card is not asked to be removed. */
    @Override
    public final void finish(int code, UiRequest.MessageIdentifier message) {
        terminate(code, message, false);
    }

    // The outcome's completion (com/s/outcome AwaitCompletionStep): the run's runner signals it when it finishes (com.s.steps.StepRunner.finish).
    /** Tells its listeners, once, that the run's outcome has been taken up; a listener added after that is told at once. */
    public static final class Completion {
        private final java.util.List<com.s.listener.CompletionListener> listeners = new java.util.ArrayList<>();
        private boolean completed;

        public synchronized void addListener(com.s.listener.CompletionListener listener) {
            if (completed) {
                listener.onComplete();
            } else {
                listeners.add(listener);
            }
        }

        public synchronized void complete() {
            if (!completed) {
                completed = true;
                listeners.forEach(com.s.listener.CompletionListener::onComplete);
            }
        }

        public synchronized boolean isCompleted() {
            return completed;
        }
    }

    private final Completion completion = new Completion();

    public final Completion getCompletion() {
        return root().completion;
    }

    /** Called once on the first context of a run when the run ends; outcome() tells how. */
    protected void ended() {
    }

    // The data-storage steps' card I/O (galvevik WriteDataStorageStep, com/s/dg).
    /** The same processing data, as Kotlin callers read it as a property. */
    public final ProcessingData getProcessingData() {
        return processingData;
    }

    /** Sends command APDUs as they are over the run's card connector. */
    public final com.galvevik.card.CardReader cardReader() {
        com.talrolio.mpos.sdk.cardreader.entrypoint.model.Candidate candidate = processingData.entryPointResult.candidate;
        return new com.galvevik.card.CardReader(commands().getConnector(),
                candidate == null ? new byte[0] : com.s.ds.ByteExtensionsKt.hexStringToBytes(candidate.getAdfName()));
    }

    /** Runs command, then hands its answer to then; a command that throws fails the run. */
    public final <R> void runCommand(java.util.function.Supplier<R> command, java.util.function.Consumer<R> then) {
        executeSafely(command, then, error -> fail());
    }

    /** Goes on with the next step when the step succeeded; fails the run otherwise. */
    @Override
    public final void next(Object result, boolean success) {
        if (success) {
            proceed();
        } else {
            fail();
        }
    }

    /** Runs block as a task of the run's runner and hands its result to then; a block that throws goes to the runner's error handling, then to onError. */
    public final <R> void executeSafely(java.util.function.Supplier<R> block, java.util.function.Consumer<R> then,
                                        java.util.function.Consumer<Throwable> onError) {
        root().runner.executeSafely(block::get, result -> {
            then.accept(result);
            return kotlin.Unit.INSTANCE;
        }, error -> {
            onError.accept(error);
            return kotlin.Unit.INSTANCE;
        });
    }

    // Offline data authentication (com/s/ck OdaDataProvider).
    /** The terminal's CA public key with this RID and index, as the SDK user gives it; null when there is no handler or key. */
    public final com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey findCaPublicKey(String rid, String index) {
        com.s.transaction.SdkHandler handler = processingData.sdkHandler;
        return handler == null ? null : handler.onCaPublicKeyRequest(rid, index);
    }

    // The GPO response steps (com/s/bm): the SDK user's extended logging data, messages, and the GPO command.
    /** Hands an extended-logging request to the SDK user, who answers through the callback; the host of the run gives it. */
    public interface ExtendedLoggingClient {
        void send(com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataRequest request,
                  kotlin.jvm.functions.Function1<? super com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataResponse, kotlin.Unit> callback);
    }

    private ExtendedLoggingClient extendedLoggingClient = (request, callback) -> { };

    /** The SDK user's extended-logging client; with none given, requests go unanswered. */
    public final ExtendedLoggingClient channel() {
        return root().extendedLoggingClient;
    }

    public final void setExtendedLoggingClient(ExtendedLoggingClient client) {
        root().extendedLoggingClient = client;
    }

    /** Shows message to the cardholder; UiRequest has no reader status for status, so none is sent with it. */
    public final void showMessage(com.s.outcome.UiStatus status, UiRequest.MessageIdentifier message) {
        sendUiRequest(new UiRequest(message, null, null, null, null, null, null, 126, null));
    }

    /** Sends GET PROCESSING OPTIONS through the run's card commands: anew, or resumed with a kept record's code. */
    public final class ResponseFactory {
        public com.s.s.ProcessingOptionsResponse create(byte[] processingOptionsData) {
            return commands().getProcessingOptions(processingOptionsData);
        }

        public com.s.s.ProcessingOptionsResponse create(int order, byte[] processingOptionsData) {
            return commands().resumeGetProcessingOptions(order, processingOptionsData);
        }
    }

    public final ResponseFactory responseFactory() {
        return new ResponseFactory();
    }

    // The runs of com.s.steps.StepRunner: whether this context's chain has completed.
    public final boolean isDone() {
        return done;
    }

    // The transaction-type routing (com/s/cv TransactionTypeRouter).
    /** What the transaction asks: its amount, currency and type, from the run's transaction data. */
    public final com.galvevik.transaction.TransactionInput input() {
        return new com.galvevik.transaction.TransactionInput(transactionData);
    }
}

/*
 * Gathers what one card transaction needs and hands it out through TransactionContext: reader
 * configuration, transaction data, reader link, processing data, outcome listener, connection and
 * payment service. Steps run through StepRunner on the shared TaskScheduler, so cancel and
 * interruptProcessing can stop pending work. Cancel also clears the processing data and reports an
 * END_APPLICATION outcome, at most once. Payment calls are forwarded to PaymentService. Timing
 * values combine the reader link's timing, a step timer and a local StopWatch driven by
 * startTimer, stopTimer and resetTimer.
 */
package com.s.ed;

import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.TransactionData;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.s.card.CardSdkCallbacks;
import com.s.connection.SdkConnection;
import com.s.task.TaskScheduler;
import com.s.payment.PaymentCallback;
import com.s.payment.PaymentCode;
import com.s.payment.PaymentService;
import com.galvevik.card.CardCommandSet;
import com.s.timing.StopWatch;
import com.s.timing.ElapsedTimer;
import com.s.transaction.DefaultStepCallback;
import com.s.transaction.OutcomeListener;
import com.s.transaction.TransactionContext;
import com.s.steps.StepRunner;

public final class DefaultTransactionContext implements TransactionContext {

    private final ReaderConfiguration configuration;
    private final TransactionData transactionData;
    private final CardCommandSet readerLink;
    private final ProcessingData processingData;
    private final OutcomeListener outcomeListener;
    private final StopWatch timer;
    private final SdkConnection sdkConnection;
    private final PaymentService paymentService;
    private final TaskScheduler interrupter;
    private final ElapsedTimer stepTimer;
    /**
     * Set only by cancel and never reset, so cancel's effects happen at most once for each
     * context.
     */
    private boolean cancelled;

    /**
     * Every construction creates a fresh local StopWatch. The step timer is supplied by the
     * caller; the public constructor passes a new StopWatch.
     */
    private DefaultTransactionContext(ReaderConfiguration configuration, TransactionData transactionData, CardCommandSet readerLink, ProcessingData processingData, OutcomeListener outcomeListener, SdkConnection sdkConnection, PaymentService paymentService, TaskScheduler interrupter, ElapsedTimer stepTimer) {
        this.configuration = configuration;
        this.transactionData = transactionData;
        this.readerLink = readerLink;
        this.processingData = processingData;
        this.outcomeListener = outcomeListener;
        this.cancelled = false;
        this.sdkConnection = sdkConnection;
        this.paymentService = paymentService;
        this.interrupter = interrupter;
        this.stepTimer = stepTimer;
        this.timer = new StopWatch();
    }

    @Override
    public final ReaderConfiguration getConfig() {
        return this.configuration;
    }

    @Override
    public final TransactionData getTransactionData() {
        return this.transactionData;
    }

    @Override
    public final CardCommandSet readerLink() {
        return this.readerLink;
    }

    @Override
    public final ProcessingData processingData() {
        return this.processingData;
    }

    @Override
    public final OutcomeListener outcomeListener() {
        return this.outcomeListener;
    }

    @Override
    public final boolean isCancelled() {
        return this.cancelled;
    }

    @Override
    public final SdkConnection sdkConnection() {
        return this.sdkConnection;
    }

    @Override
    public final PaymentService info() {
        return this.paymentService;
    }

    /**
     * The step timer created here is shared with every DefaultStepCallback that runStep builds.
     */
    public DefaultTransactionContext(ReaderConfiguration configuration,
                     TransactionData transactionData,
                     CardCommandSet readerLink,
                     ProcessingData processingData,
                     OutcomeListener outcomeListener,
                     SdkConnection sdkConnection,
                     PaymentService paymentService,
                     TaskScheduler interrupter) {
        this(configuration, transactionData, readerLink, processingData, outcomeListener, sdkConnection, paymentService, interrupter, new StopWatch());
    }

    @Override
    public final long getReaderTime() {
        // Reader time is the execution time minus the reader link's own execution time.
        return this.getExecutionTime() - this.readerLink.getTiming().getExecutionTime();
    }

    @Override
    public final long getExecutionTime() {
        // Starts from the reader link's connection time and subtracts both timers. For example, a
        // connection time of 900, a step timer of 300 and a local timer of 100 give 500.
        return this.readerLink.getTiming().getConnectionTime() - this.stepTimer.getElapsedMillis() - this.timer.getElapsedMillis();
    }

    @Override
    public final void startTimer() {
        this.timer.start();
    }

    @Override
    public final void stopTimer() {
        this.timer.stop();
    }

    @Override
    public final void resetTimer() {
        this.timer.reset();
    }

    @Override
    public final void clear() {
        this.processingData.clear();
    }

    @Override
    public final void cancel() {
        // Repeat calls return here, so tasks are cancelled, data cleared and the outcome reported
        // only on the first call.
        if (this.cancelled) {
            return;
        }
        this.cancelled = true;
        // Pending work is stopped, then processing data is cleared, then the listener receives
        // this context with END_APPLICATION and code 2.
        this.interrupter.cancelAll();
        this.clear();
        this.outcomeListener.onOutcome((TransactionContext)this, new TransactionOutcome(OutcomeType.END_APPLICATION, null, 2, null));
    }

    @Override
    public final void runStep(StripeStep<TransactionContext> stripeState, OutcomeListener callback) {
        (new StepRunner<>(new DefaultStepSource(), stripeState, this, this.interrupter, new DefaultStepCallback(this, callback, this.stepTimer))).start();
    }

    @Override
    public final void interruptProcessing() {
        this.interrupter.cancelAll();
    }

    @Override
    public final void runNextStep(StripeStep<TransactionContext> stripeState) {
        // The context's own outcome listener serves as the step's callback.
        this.runStep(stripeState, this.outcomeListener());
    }

    @Override
    public final boolean canContinue() {
        // Continuing requires both processing-data checks to pass and no payment to be active. If
        // cardDataKept is null, unboxing it throws NullPointerException.
        boolean validTransaction = this.processingData().burden();
        Boolean validCommand = this.processingData().cardDataKept;
        return validTransaction && validCommand && !this.info().isActive();
    }

    @Override
    public final void resetPaymentIfNeeded() {
        if (this.processingData().cardDataKept) {
            this.info().clear();
        }

    }

    /**
     * This method and the ones below forward unchanged to the PaymentService, the same object that
     * info() returns.
     */
    @Override
    public final void setPaymentCode(PaymentCode paymentCode) {
        this.paymentService.setPaymentCode(paymentCode);
    }

    @Override
    public final boolean addPaymentCallback(PaymentCallback paymentCallback) {
        return this.paymentService.addPaymentCallback(paymentCallback);
    }

    @Override
    public final boolean isActive() {
        return this.paymentService.isActive();
    }

    @Override
    public final void setCardSdkCallbacks(CardSdkCallbacks cardSdkCallbacks) {
        this.paymentService.setCardSdkCallbacks(cardSdkCallbacks);
    }

    @Override
    public final CardSdkCallbacks getCardSdkCallbacks() {
        return this.paymentService.getCardSdkCallbacks();
    }

    @Override
    public final int getStatusCode() {
        return this.paymentService.getStatusCode();
    }

    @Override
    public final Tlv getTlv() {
        return this.paymentService.getTlv();
    }
}

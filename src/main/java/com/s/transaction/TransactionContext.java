package com.s.transaction;

import com.galvevik.card.CardCommandSet;
import com.s.card.CardSdkCallbacks;
import com.s.connection.SdkConnection;
import com.s.ed.StripeStep;
import com.s.payment.PaymentCallback;
import com.s.payment.PaymentCode;
import com.s.payment.PaymentService;
import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.TransactionData;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

/**
 * One transaction as the entry point and the kernels run it: its configuration, data, reader,
 * listener and timing, and the runs of steps over it (a run's steps get it as their data).
 */
public interface TransactionContext {

    ReaderConfiguration getConfig();

    TransactionData getTransactionData();

    CardCommandSet readerLink();

    ProcessingData processingData();

    OutcomeListener outcomeListener();

    boolean isCancelled();

    SdkConnection sdkConnection();

    PaymentService info();

    long getReaderTime();

    long getExecutionTime();

    void startTimer();

    void stopTimer();

    void resetTimer();

    void clear();

    void cancel();

    /** Runs the steps over this transaction; how the run ends goes to callback. */
    void runStep(StripeStep<TransactionContext> step, OutcomeListener callback);

    void interruptProcessing();

    /** Runs the steps over this transaction; how the run ends goes to its listener. */
    void runNextStep(StripeStep<TransactionContext> step);

    boolean canContinue();

    void resetPaymentIfNeeded();

    void setPaymentCode(PaymentCode paymentCode);

    boolean addPaymentCallback(PaymentCallback paymentCallback);

    boolean isActive();

    void setCardSdkCallbacks(CardSdkCallbacks cardSdkCallbacks);

    CardSdkCallbacks getCardSdkCallbacks();

    int getStatusCode();

    Tlv getTlv();
}

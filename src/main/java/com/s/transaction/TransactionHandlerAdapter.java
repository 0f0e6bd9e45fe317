/*
 * Bridges the internal TransactionCallbacks interface to the public TransactionHandler held in
 * handler. Each call is renamed to its handler counterpart, and the arguments pass through
 * unchanged. The methods that take an InternalTransaction cast it to Transaction, so the object
 * passed in must also be a Transaction, or the call throws ClassCastException. The reply functions
 * for data storage and extended logging reach the handler as given, so its replies flow straight
 * back to the caller. The static tid and callCount are shared by every instance and serve only
 * cachedTid.
 */
package com.s.transaction;

import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataRequest;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataResponse;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageRequest;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageResponse;
import com.talrolio.mpos.sdk.transaction.Transaction;
import com.talrolio.mpos.sdk.transaction.TransactionHandler;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Forwards transaction callbacks to the SDK user's {@link TransactionHandler}.
 */
public final class TransactionHandlerAdapter implements TransactionCallbacks {

    public static int tid;
    public static int callCount;

    private final TransactionHandler handler;

    public TransactionHandlerAdapter(TransactionHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onUiRequest(InternalTransaction transaction, UiRequest uiRequest) {
        this.handler.onUIRequest((Transaction) transaction, uiRequest);
    }

    @Override
    public final void onComplete(InternalTransaction transaction, TransactionOutcome transactionOutcome) {
        this.handler.onComplete((Transaction) transaction, transactionOutcome);
    }

    @Override
    public final void onDataStorageRequest(DataStorageRequest dataStorageRequest, Function1<? super DataStorageResponse,
            Unit> function1) {
        this.handler.onDataStorageProcessingRequest(dataStorageRequest, function1);
    }

    @Override
    public final TerminalCAPublicKey onCaPublicKeyRequest(InternalTransaction transaction, String str, String str1) {
        // The two strings keep their order, and whatever key the handler returns is returned
        // unchanged.
        return this.handler.onCAPKeyRequest((Transaction) transaction, str, str1);
    }

    public static int cachedTid() {
        // The first call (count 0) and every 9644495th call after it read the thread id; calls 1
        // to 9644494 get the stored value.
        if (callCount++ % 9644495 != 0) {
            return tid;
        }
        tid = android.os.Process.myTid();
        return tid;
    }

    @Override
    public final void onExtendedLoggingDataRequest(ExtendedLoggingDataRequest extendedLoggingDataRequest, Function1<? super ExtendedLoggingDataResponse, Unit> function1) {
        this.handler.onExtendedLoggingDataProcessingRequest(extendedLoggingDataRequest, function1);
    }

}

package com.s.transaction;

import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataRequest;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataResponse;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageRequest;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageResponse;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The SDK user's callbacks, each told which transaction it is for.
 */
public interface TransactionCallbacks {

    void onUiRequest(InternalTransaction transaction, UiRequest uiRequest);

    TerminalCAPublicKey onCaPublicKeyRequest(InternalTransaction transaction, String rid, String index);

    void onComplete(InternalTransaction transaction, TransactionOutcome transactionOutcome);

    void onDataStorageRequest(DataStorageRequest request, Function1<? super DataStorageResponse, Unit> callback);

    void onExtendedLoggingDataRequest(ExtendedLoggingDataRequest request, Function1<? super ExtendedLoggingDataResponse, Unit> callback);
}

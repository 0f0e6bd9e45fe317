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
 * Told what a running transaction shows, asks for and how it ends.
 */
public interface OutcomeListener {

    void onOutcome(TransactionContext ctx, TransactionOutcome outcome);

    void onUiRequest(TransactionContext ctx, UiRequest request);

    void onExtendedLoggingData(ExtendedLoggingDataRequest request, Function1<? super ExtendedLoggingDataResponse, Unit> callback);

    void onDataStorage(DataStorageRequest request, Function1<? super DataStorageResponse, Unit> callback);

    TerminalCAPublicKey findCaPublicKey(TransactionContext ctx, String rid, String index);
}

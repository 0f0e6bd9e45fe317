package com.s.transaction;

import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

/**
 * The SDK user's callbacks, each told which transaction it is for.
 */
public interface TransactionCallbacks {

    void onUiRequest(InternalTransaction transaction, UiRequest uiRequest);

    TerminalCAPublicKey onCaPublicKeyRequest(InternalTransaction transaction, String rid, String index);

    void onComplete(InternalTransaction transaction, TransactionOutcome transactionOutcome);
}

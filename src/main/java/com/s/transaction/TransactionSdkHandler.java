/*
 * Ties one InternalTransaction to a TransactionCallbacks, so that SdkHandler events, which carry
 * no transaction, reach the callbacks with that transaction added. Each of the three methods
 * forwards at once, and the key lookup returns the callbacks' result. Paired with
 * TransactionHandlerAdapter, this is how UI requests, CA key lookups and outcomes reach the user's
 * handler.
 */
package com.s.transaction;

import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.s.timing.ElapsedTimer;

public final class TransactionSdkHandler implements SdkHandler {

    private final InternalTransaction transaction;
    private final TransactionCallbacks callbacks;
    private final ElapsedTimer timer;

    public TransactionSdkHandler(InternalTransaction transaction, TransactionCallbacks callbacks, ElapsedTimer timer) {
        this.transaction = transaction;
        this.callbacks = callbacks;
        this.timer = timer;
    }

    @Override
    public final void onUiRequest(UiRequest uiRequest) {
        this.callbacks.onUiRequest(this.transaction, uiRequest);
    }

    @Override
    public final TerminalCAPublicKey onCaPublicKeyRequest(String str, String str2) {
        return this.callbacks.onCaPublicKeyRequest(this.transaction, str, str2);
    }

    @Override
    public final void onComplete(TransactionOutcome transactionOutcome) {
        this.callbacks.onComplete(this.transaction, transactionOutcome);
    }
}

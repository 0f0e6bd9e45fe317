package com.s.transaction;

import com.s.timing.ElapsedTimer;
import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

/**
 * Hands what a run of steps asks of the SDK user to the transaction's listener. The time the
 * listener takes to find a CA public key is kept by the timer, so it is not counted as the
 * transaction's own.
 */
public final class DefaultStepCallback implements SdkHandler {
    private final TransactionContext ctx;
    private final OutcomeListener listener;
    private final ElapsedTimer timer;

    public DefaultStepCallback(TransactionContext ctx, OutcomeListener listener, ElapsedTimer timer) {
        this.ctx = ctx;
        this.listener = listener;
        this.timer = timer;
    }

    @Override
    public void onUiRequest(UiRequest uiRequest) {
        listener.onUiRequest(ctx, uiRequest);
    }

    @Override
    public TerminalCAPublicKey onCaPublicKeyRequest(String rid, String index) {
        timer.start();
        try {
            return listener.findCaPublicKey(ctx, rid, index);
        } finally {
            timer.stop();
        }
    }

    @Override
    public void onComplete(TransactionOutcome transactionOutcome) {
        listener.onOutcome(ctx, transactionOutcome);
    }
}

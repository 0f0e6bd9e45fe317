package com.s.transaction;

import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

/**
 * What a running transaction asks of the SDK user: screen requests, CA public keys and the outcome.
 */
public interface SdkHandler {

    void onUiRequest(UiRequest uiRequest);

    TerminalCAPublicKey onCaPublicKeyRequest(String rid, String index);

    void onComplete(TransactionOutcome transactionOutcome);
}

package com.app.listener;

import com.app.result.TransactionError;

/**
 * The terminal user's listener: told how a transaction ended.
 */
public interface TerminalListener {

    void onOutcome(TransactionOutcome outcome);

    void onError(TransactionError error);

    void onStopped();
}

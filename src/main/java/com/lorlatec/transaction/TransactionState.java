package com.lorlatec.transaction;

import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;

/**
 * What the record-processing chain knows of the transaction: the terminal's qualifiers (TTQ) and
 * whether offline data authentication is skipped because the card supports none.
 */
public final class TransactionState {
    public final TerminalTransactionQualifiers configuration;
    public boolean skipOda;

    public TransactionState(TerminalTransactionQualifiers configuration) {
        this.configuration = configuration;
    }
}

package com.lorlatec.transaction;

import com.lorlatec.flow.StepContext;
import com.lorlatec.flow.StepInput;

/** A launched chain runs over a new TransactionState with the transaction's TTQ. */
public final class TransactionStateInput implements StepInput<TransactionState> {
    @Override
    public Object create(StepContext<?> parent) {
        return new TransactionState(parent.processingData().getTerminalTransactionQualifiers());
    }
}

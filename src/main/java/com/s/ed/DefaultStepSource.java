package com.s.ed;

import com.s.steps.Step;
import com.s.steps.StepRunner;
import com.s.transaction.TransactionContext;

/** A run over the transaction: its steps read the runner, which is the transaction as they see it, as their data. */
public final class DefaultStepSource implements Step<TransactionContext> {

    @Override
    public TransactionContext createData(StepRunner<TransactionContext> runner) {
        return runner;
    }
}

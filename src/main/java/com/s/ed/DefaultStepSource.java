package com.s.ed;

import com.lorlatec.flow.StepContext;
import com.lorlatec.flow.StepInput;
import com.s.steps.Step;
import com.s.steps.StepRunner;
import com.s.transaction.TransactionContext;

/**
 * A run's data source: a run over the transaction reads the runner, which is the transaction as its steps see it;
 * a chain launched from another reads the launching context's data.
 */
public final class DefaultStepSource implements Step<TransactionContext>, StepInput<Object> {

    @Override
    public TransactionContext createData(StepRunner<TransactionContext> runner) {
        return runner;
    }

    @Override
    public Object create(StepContext<?> parent) {
        return parent.getData();
    }
}

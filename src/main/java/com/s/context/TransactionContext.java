package com.s.context;

import com.app.process.TransactionProcess;

/**
 * The context of one transaction: the tag stores its handlers read and the process that runs its
 * states.
 */
public class TransactionContext {

    private final Object dataSource;
    private final TransactionProcess process;

    public TransactionContext(Object dataSource, TransactionProcess process) {
        this.dataSource = dataSource;
        this.process = process;
    }

    public Object getDataSource() {
        return dataSource;
    }

    public TransactionProcess getProcess() {
        return process;
    }
}

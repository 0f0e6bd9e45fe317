package com.s.context;

import com.app.process.TransactionProcess;
import com.zaldanix.data.DataStores;

/**
 * The context of one transaction: the tag stores its handlers read (card, terminal and working data) and the process that runs its
 * states.
 */
public class TransactionContext {

    private final DataStores dataSource;
    private final TransactionProcess process;

    public TransactionContext(DataStores dataSource, TransactionProcess process) {
        this.dataSource = dataSource;
        this.process = process;
    }

    public DataStores getDataSource() {
        return dataSource;
    }

    public TransactionProcess getProcess() {
        return process;
    }
}

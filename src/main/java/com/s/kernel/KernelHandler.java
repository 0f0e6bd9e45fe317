package com.s.kernel;

import com.s.transaction.TransactionContext;

/**
 * A kernel registered with the entry point: it takes over the transaction once its combination is
 * chosen.
 */
public interface KernelHandler {
    void activate(TransactionContext ctx);
}

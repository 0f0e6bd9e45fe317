package com.s.entrypoint;

import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Billing;
import com.s.kernel.KernelHandler;
import com.s.transaction.TransactionContext;

public interface EntryPoint {
    void start(TransactionContext ctx);

    void selectNext(TransactionContext ctx);

    void dispatchDirect(TransactionContext ctx);

    void configureDecline(TransactionContext ctx);

    void register(Billing billing, KernelHandler callback);
}

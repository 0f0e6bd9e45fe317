package com.sdk.session;

import com.lorlatec.chain.HandlerChain;
import com.lorlatec.flow.StepContext;
import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration;
import com.talrolio.mpos.sdk.transaction.TransactionData;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

/** One run of a kernel: the chain its kernel configures, run over this session and the transaction's processing data. */
public final class KernelSession {
    private final ProcessingData processingData;
    private HandlerChain chain;

    public KernelSession(ProcessingData processingData) {
        this.processingData = processingData;
    }

    public void setChain(HandlerChain chain) {
        this.chain = chain;
    }

    public ProcessingData processingData() {
        return processingData;
    }

    /** Runs the configured chain over this session as a sub-chain of context's run. */
    public void launch(StepContext<?> context) {
        context.launch(new com.lorlatec.flow.FixedInput(this), chain);
    }

    /** Runs the configured chain for the transaction; the returned context tells how the run ended. */
    public StepContext<KernelSession> start(ReaderConfiguration config, TransactionData transactionData) {
        StepContext<KernelSession> context = new StepContext<>(this, processingData, config, transactionData);
        context.start(chain);
        return context;
    }
}

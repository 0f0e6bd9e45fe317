package com.sdk.kernel;

import com.lorlatec.chain.HandlerChain;
import com.lorlatec.flow.StepContext;
import com.s.ed.Step;
import com.s.ed.StripeStep;
import com.s.kernel.KernelHandler;
import com.s.transaction.TransactionContext;
import com.sdk.session.KernelSession;

/**
 * A kernel: it configures the chain of steps its session runs. The entry point hands it the
 * transaction whose application it was registered for, and the configured chain runs over a new
 * session of that transaction, its outcome going where the run that activates it reports (nested in it).
 */
public interface Kernel extends KernelHandler {
    void configure(KernelSession session);

    @Override
    default void activate(TransactionContext ctx) {
        KernelSession session = new KernelSession(ctx.processingData());
        configure(session);
        ctx.runNextStep(new StripeStep<TransactionContext>().then(new Step() {
            @Override
            public void handle(HandlerChain chain, Object context) {
                Step.DefaultImpls.handle(this, chain, (StepContext) context);
            }

            @Override
            public void execute(StepContext context) {
                session.launch(context);
            }
        }));
    }
}

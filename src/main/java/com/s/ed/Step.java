package com.s.ed;

import com.lorlatec.chain.Handler;
import com.lorlatec.chain.HandlerChain;
import com.lorlatec.flow.StepContext;

/**
 * One step of a chain. The chain hands the step its context through handle; the step does its
 * work in execute and then moves the context on (proceed, launch or an outcome verb).
 */
public interface Step extends Handler {

    @Override
    default void handle(HandlerChain chain, Object context) {
        DefaultImpls.handle(this, chain, (StepContext) context);
    }

    default void execute(StepContext context) {
    }

    /** The default bodies above, as Java callers reach them. */
    final class DefaultImpls {
        private DefaultImpls() {
        }

        public static void handle(Step step, HandlerChain chain, StepContext context) {
            step.execute(context);
        }
    }
}

/*
 * Decides whether processing goes on: it proceeds when at least one combination is still allowed
 * and finishes the flow otherwise.
 */
package com.s.ar;

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingIndicators;
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingData;
import com.lorlatec.flow.StepContext;
import com.s.ed.Step;
import com.lorlatec.chain.HandlerChain;

import java.util.Collection;

import kotlin.Pair;

public final class CompletionCheckStep implements Step {

    @Override
    public void handle(HandlerChain chain, Object objects) {
        Step.DefaultImpls.handle(this, chain, (StepContext) objects);
    }

    @Override
    public void execute(StepContext state) {
        Iterable<Pair<CombinationConfiguration, PreProcessingIndicators>> pairs = ((PreProcessingData) state.getData()).getPreProcessingIndicators();
        // An empty collection skips the loop and goes to finish(). An iterable that is not a
        // Collection is always iterated.
        if (!(pairs instanceof Collection) || !((Collection<?>) pairs).isEmpty()) {
            for (Pair<CombinationConfiguration, PreProcessingIndicators> pair : pairs) {
                // The first pair without the second indicator is enough to proceed. For example,
                // three pairs that are all marked lead to finish().
                if (!pair.getSecond().getSecondIndicator()) {
                    state.getData();
                    state.proceed();
                    return;
                }
            }
        }

        // No combination is allowed
        state.finish();
    }
}

package com.s.ar;

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.transaction.processing.Connection;
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingData;
import com.sdk.flow.ProcessState;
import com.s.ed.Step;
import com.sdk.pipeline.Chain;

import java.util.Collection;

import kotlin.Pair;

/**
 * Continues when at least one pair is still allowed; otherwise finishes the flow.
 */
public final class CompletionCheckStep implements Step {

    @Override
    public void run(Chain chain, Object objects) {
        Step.Defaults.run(this, chain, (ProcessState) objects);
    }

    @Override
    public void run(ProcessState state) {
        Iterable<Pair<CombinationConfiguration, Connection>> pairs = ((PreProcessingData) state.getStepData()).combinationPairs;
        // An empty collection skips the loop. Iterables that are not a Collection are always
        // walked.
        if (!(pairs instanceof Collection) || !((Collection<?>) pairs).isEmpty()) {
            for (Pair<CombinationConfiguration, Connection> pair : pairs) {
                if (!pair.getSecond().isNotAllowed()) {
                    state.getStepData();
                    state.next();
                    // Returning right after the first allowed pair keeps next() from being called
                    // more than once.
                    return;
                }
            }
        }

        // No combination is allowed
        state.finish();
    }
}

/*
 * Rebuilds the per-combination indicator list at the start of pre-processing. It also holds a
 * cached thread id lookup whose state is kept in static fields shared by all callers.
 */
package com.s.ar;

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingIndicators;
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingData;
import com.lorlatec.flow.StepContext;
import com.s.ed.Step;
import com.lorlatec.chain.HandlerChain;

import kotlin.TuplesKt;

public final class ProcessingInitializer implements Step {

    @Override
    public final void handle(HandlerChain chain, Object objects) {
        Step.DefaultImpls.handle(this, chain, (StepContext) objects);
    }

    @Override
    public final void execute(StepContext state) {
        PreProcessingData data = (PreProcessingData) state.getData();
        // Clearing first keeps indicators from an earlier run from piling up. After the loop the
        // list has exactly one pair per configuration, in configuration order, with duplicates
        // included.
        data.clearPreProcessingIndicators();

        for (CombinationConfiguration item : data.getCombinationConfigurations()) {
            // Each combination gets its own new PreProcessingIndicators, which the later limit and cryptogram
            // steps change.
            data.getPreProcessingIndicators().add(TuplesKt.to(item, new PreProcessingIndicators()));
        }

        state.proceed();
    }

    public static int cachedTid;

    public static int sequence;

    // The thread id is refreshed once every 6177597 calls
    public static int nextTid() {
        // Starting from sequence 0, the first call reads myTid() and caches it. Calls at sequence
        // 1 to 6177596 return the cached value, and sequence 6177597 reads it again.
        int count = sequence;
        int threadId = count % 6177597;
        sequence = count + 1;

        // Once sequence passes Integer.MAX_VALUE it wraps to a negative value. The remainder is
        // then negative or zero, and only zero refreshes the cache.
        if (threadId != 0) {
            return cachedTid;
        } else {
           cachedTid = android.os.Process.myTid();
        }

        return cachedTid;
    }
}

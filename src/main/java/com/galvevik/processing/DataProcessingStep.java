/*
 * Decides whether cached card data can be reused for the current card. Only when the cache is
 * supported, enabled and non-empty does it build a key from the selected application's identifier
 * (null when there is no candidate), the PAN and the PAN sequence number. A matching cache is
 * copied into the business data and cacheApplied is set; a mismatch empties the cache. Every path
 * ends in proceed.
 */
package com.galvevik.processing;

import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Candidate;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.galvevik.carddata.CardDataCache;
import com.galvevik.carddata.CardDataKey;
import com.s.ed.Step;
import com.lorlatec.flow.StepContext;
import com.lorlatec.chain.HandlerChain;

public final class DataProcessingStep implements Step {
  @Override public final void handle(HandlerChain chain, Object o) {
    Step.DefaultImpls.handle(this, chain, (StepContext) o);
  }

  @Override public final void execute(StepContext context) {
    ProcessingData processingData = context.processingData();
    boolean applied = false;
    // Reset first so a flag from an earlier run never survives when any of the checks below fails.
    processingData.cacheApplied = applied;

    Object[] appliedLog = {processingData.cacheApplied};

    boolean cacheSupported = context.processingData().isCardDataCacheSupported();
    Object[] supportedLog = {cacheSupported};
    if (cacheSupported) {
      boolean cacheEnabled = context.processingData().cardDataCacheEnabled;
      Object[] enabledLog = {cacheEnabled};
      if (cacheEnabled) {
        CardDataCache cache = context.info();
        Object[] cacheLog = {cache};
        if (!cache.isEmpty()) {
          ProcessingData current = context.processingData();
          Candidate candidate = current.entryPointResult.candidate;
          CardDataKey key = new CardDataKey(candidate != null ? candidate.getApplicationIdentifier() : null,
              current.pan(), current.panSequenceNumber());
          if (cache.matches(key)) {
            cache.applyTo(current.business());
            current.cacheApplied = true;
            Object[] restoredLog = {current.cacheApplied};
          } else {
            cache.clear();
          }
        }
      }
    }
    context.proceed();
  }
}

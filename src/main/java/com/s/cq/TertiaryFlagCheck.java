/*
 * Sets cardDataKept when the terminal supports tearing recovery and the card's feature record
 * exists with hasTag set. The session proceeds either way, so this step never stops the chain.
 */
package com.s.cq;

import com.lorlatec.chain.HandlerChain;
import com.sdk.featuredata.FeatureRecord;
import com.sdk.featuredata.OptionalFeatureData;
import com.lorlatec.flow.StepContext;
import com.s.ed.Step;

public final class TertiaryFlagCheck implements Step {
    @Override
    public final void handle(HandlerChain config, Object data) {
        Step.DefaultImpls.handle(this, config, (StepContext) data);
    }

    @Override
    public final void execute(StepContext session) {
        OptionalFeatureData context = (OptionalFeatureData) session.getData();
        OptionalFeatureData contextCopy = (OptionalFeatureData) session.getData();

        if (context.tearingRecoverySupported) {
            FeatureRecord cardData = session.processingData().cardFeatures;
            // Without a record, or with hasTag clear, cardDataKept keeps its previous value rather
            // than being cleared.
            if (cardData != null && cardData.hasTag) {
                session.processingData().cardDataKept = true;
            }
        }
        session.proceed();
    }
}

/*
 * Marks data storage as used when the terminal supports it and the card's feature record is
 * present and valid. The session proceeds on every path.
 */
package com.s.cq;

import com.lorlatec.chain.HandlerChain;
import com.sdk.featuredata.FeatureRecord;
import com.sdk.featuredata.OptionalFeatureData;
import com.lorlatec.flow.StepContext;
import com.s.ed.Step;

public final class PrimaryFlagCheck implements Step {

    @Override
    public final void handle(HandlerChain config, Object data) {
        Step.DefaultImpls.handle(this, config, (StepContext) data);
    }

    @Override
    public final void execute(StepContext session) {
        if (((OptionalFeatureData) session.getData()).dataStorageSupported) {
            FeatureRecord cardData = session.processingData().cardFeatures;
            // A null record, or one not marked valid, leaves dataStorageUsed as it was.
            if (cardData != null && cardData.valid) {
                session.processingData().dataStorageUsed = true;
                FeatureRecord currentCardData = session.processingData().cardFeatures;
                Integer value = currentCardData != null ? Integer.valueOf(currentCardData.lengthValue) : null;
                (new Object[1])[0] = value;
            }
        }

        session.proceed();
    }
}

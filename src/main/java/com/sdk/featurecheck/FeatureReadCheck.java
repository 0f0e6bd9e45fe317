package com.sdk.featurecheck;

import com.lorlatec.chain.HandlerChain;
import com.lorlatec.flow.StepContext;
import com.s.ed.Step;
import com.sdk.featuredata.FeatureRecord;
import com.talrolio.mpos.sdk.core.emv.tlv.Dashboard;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

/** Reads the card's feature descriptor (9F70), when the card gave one, as the features the checks look at. */
public final class FeatureReadCheck implements Step {

    @Override
    public void handle(HandlerChain flow, Object data) {
        Step.DefaultImpls.handle(this, flow, (StepContext) data);
    }

    @Override
    public void execute(StepContext scope) {
        Tlv descriptor = scope.processingData().As(Dashboard.CARD_FEATURE_DESCRIPTOR.Connect());
        scope.processingData().cardFeatures = descriptor == null ? null : new FeatureRecord(descriptor.getContent());
        scope.proceed();
    }
}

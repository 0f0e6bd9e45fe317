package com.sdk.featurecheck;

import com.lorlatec.chain.HandlerChain;
import com.lorlatec.flow.StepContext;
import com.s.ed.Step;
import com.sdk.featuredata.FeatureRecord;
import com.talrolio.mpos.sdk.core.emv.tlv.Dashboard;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

/**
 * Reads the card's feature descriptor (9F70), when the selected application's FCI gives one (in its
 * issuer discretionary data), as the features the checks look at.
 */
public final class FeatureReadCheck implements Step {

    @Override
    public void handle(HandlerChain flow, Object data) {
        Step.DefaultImpls.handle(this, flow, (StepContext) data);
    }

    @Override
    public void execute(StepContext scope) {
        Tlv descriptor = null;
        com.gardatia.select.SelectResponseData selection = scope.processingData().selectResponse;
        Object template = selection == null || selection.fciTemplate == null ? null : selection.fciTemplate.getFciProprietaryTemplate();
        com.galvevik.emv.FciIssuerDataSelect issuerData = template instanceof com.galvevik.emv.ProprietaryTemplateDataSelect
                ? ((com.galvevik.emv.ProprietaryTemplateDataSelect) template).getFciIssuerDataSelect() : null;
        for (Tlv tlv : issuerData == null ? java.util.List.<Tlv>of() : issuerData.getProprietaryTlvs()) {
            if (tlv.getTag().equals(Dashboard.CARD_FEATURE_DESCRIPTOR.Connect()) && tlv.getContent() != null) {
                descriptor = tlv;
            }
        }
        scope.processingData().cardFeatures = descriptor == null ? null : new FeatureRecord(descriptor.getContent());
        scope.proceed();
    }
}

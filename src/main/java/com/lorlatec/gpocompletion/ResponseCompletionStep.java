package com.lorlatec.gpocompletion;

import com.lorlatec.chain.HandlerChain;
import com.lorlatec.cpr.CardProcessingRequirements;
import com.lorlatec.flow.StepContext;
import com.s.ed.Step;
import com.sdk.payload.FlowPayload;
import com.talrolio.mpos.sdk.core.emv.tlv.Dashboard;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

/**
 * The checked GPO response's data objects become the card's data, with its card processing
 * requirements (CPR); the validation then completes.
 */
public final class ResponseCompletionStep implements Step {
    @Override
    public void handle(HandlerChain chain, Object context) {
        Step.DefaultImpls.handle(this, chain, (StepContext) context);
    }

    @Override
    public void execute(StepContext context) {
        ProcessingData data = context.processingData();
        for (Tlv tlv : ((FlowPayload) context.getData()).billingData.getTlvList().tlvs) {
            data.business().tlvs.add(tlv);
            if (tlv.getTag().equals(Dashboard.CARD_PROCESSING_REQUIREMENTS_CPR.Connect()) && tlv.getContent() != null) {
                data.setCardProcessingRequirements(new CardProcessingRequirements(tlv.getContent()));
            }
        }
        context.complete();
    }
}

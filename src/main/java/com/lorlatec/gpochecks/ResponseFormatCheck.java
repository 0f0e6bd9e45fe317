package com.lorlatec.gpochecks;

import com.lorlatec.chain.HandlerChain;
import com.lorlatec.flow.StepContext;
import com.lorlatec.flow.Terminable;
import com.s.ed.SdkConstants;
import com.s.ed.Step;
import com.s.s.TlvList;
import com.sdk.payload.FlowPayload;
import com.talrolio.mpos.sdk.core.emv.tlv.Dashboard;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

/**
 * The GPO response must be a format 2 template (77) that holds the application interchange profile
 * (AIP) and the application file locator (AFL); otherwise the run ends.
 */
public final class ResponseFormatCheck implements Step {
    @Override
    public void handle(HandlerChain chain, Object context) {
        Step.DefaultImpls.handle(this, chain, (StepContext) context);
    }

    @Override
    public void execute(StepContext context) {
        TlvList tlvList = ((FlowPayload) context.getData()).billingData.getTlvList();
        if (tlvList == null || !holds(tlvList, Dashboard.APPLICATION_INTERCHANGE_PROFILE)
                || !holds(tlvList, Dashboard.APPLICATION_FILE_LOCATOR_AFL)) {
            Terminable.DefaultImpls.terminate((Terminable) context, SdkConstants.ERROR_CODE, null, false, 6);
            return;
        }
        context.proceed();
    }

    private static boolean holds(TlvList tlvList, Dashboard tag) {
        for (Tlv tlv : tlvList.tlvs) {
            if (tlv.getTag().equals(tag.Connect()) && tlv.getContent() != null) {
                return true;
            }
        }
        return false;
    }
}

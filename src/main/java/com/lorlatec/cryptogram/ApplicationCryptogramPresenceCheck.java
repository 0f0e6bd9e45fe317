/*
 * Looks up the APPLICATION_CRYPTOGRAM tag in the card data and lets the RangedTlvCheckStep base
 * decide whether onSupported or onUnsupported runs for it. The supported case proceeds to the next
 * handler, and the unsupported case terminates with SdkConstants.ERROR_CODE.
 */
package com.lorlatec.cryptogram;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.lorlatec.carddata.CardData;
import com.s.ed.SdkConstants;
import com.lorlatec.flow.StepContext;
import com.lorlatec.flow.Terminable;
import com.sdk.kernel.RangedTlvCheckStep;

public final class ApplicationCryptogramPresenceCheck extends RangedTlvCheckStep<CardData> {
    public ApplicationCryptogramPresenceCheck() {
        super(null, null, 3);
    }

    @Override
    public final Tlv toTlv(StepContext<CardData> context) {
        return context.getData().findTlv(com.talrolio.mpos.sdk.core.emv.tlv.Dashboard.APPLICATION_CRYPTOGRAM.Connect());
    }

    @Override
    public final void onSupported(Tlv tlv, StepContext<CardData> context) {
        context.proceed();
    }

    /**
     * No UI message is passed here, unlike SignedDynamicApplicationDataCheck, which asks for
     * another card.
     */
    @Override
    public final void onUnsupported(Tlv tlv, StepContext<CardData> context) {
        Terminable.DefaultImpls.terminate((Terminable) context, SdkConstants.ERROR_CODE, null, false, 6);
    }

    @Override
    public final String getName() {
        return "IsApplicationCryptogramPresentStep";
    }
}

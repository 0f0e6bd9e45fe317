/*
 * Checks the SIGNED_DYNAMIC_APPLICATION_DATA tag in the card data through the RangedTlvCheckStep
 * base. The supported case proceeds, while the unsupported case terminates with
 * SdkConstants.ERROR_CODE and asks the user to insert, swipe or try another card.
 */
package com.lorlatec.cryptogram;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.lorlatec.carddata.CardData;
import com.s.ed.SdkConstants;
import com.lorlatec.flow.StepContext;
import com.lorlatec.flow.Terminable;
import com.sdk.kernel.RangedTlvCheckStep;

public final class SignedDynamicApplicationDataCheck extends RangedTlvCheckStep<CardData> {
    public SignedDynamicApplicationDataCheck() {
        super(null, null, 3);
    }

    @Override
    public final Tlv toTlv(StepContext<CardData> context) {
        return context.getData()
                .findTlv(com.talrolio.mpos.sdk.core.emv.tlv.Dashboard.SIGNED_DYNAMIC_APPLICATION_DATA.Connect());
    }

    @Override
    public final void onUnsupported(Tlv tlv, StepContext<CardData> context) {
        (new Object[1])[0] = tlv;
        Terminable.DefaultImpls.terminate((Terminable) context, SdkConstants.ERROR_CODE,
                UiRequest.MessageIdentifier.INSERT_SWIPE_OR_TRY_ANOTHER_CARD, false, 4);
    }

    /**
     * A null tlv is swapped for the string "NO Tlv" rather than dereferenced, and the step
     * proceeds either way.
     */
    @Override
    public final void onSupported(Tlv tlv, StepContext<CardData> context) {
        Object logged = tlv == null ? "NO Tlv" : tlv;
        (new Object[1])[0] = logged;
        context.proceed();
    }

    @Override
    public final String getName() {
        return "SignedDynamicApplicationDataCheck";
    }
}

/*
 * Validates the OFFLINE_BALANCE_FOR_D_PAS tag in the card data. An absent balance passes, while a
 * present one must have length 6 or the transaction terminates with SdkConstants.ERROR_CODE.
 */
package com.lorlatec.records;

import com.talrolio.mpos.sdk.core.emv.tlv.Dashboard;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.lorlatec.carddata.CardData;
import com.lorlatec.chain.HandlerChain;
import com.s.ed.SdkConstants;
import com.s.ed.Step;
import com.lorlatec.flow.StepContext;
import com.lorlatec.flow.Terminable;

public final class OfflineBalanceCheck implements Step {
    private final int expectedLength = 6;

    @Override
    public final void handle(HandlerChain chain, Object obj) {
        Step.DefaultImpls.handle(this, chain, (StepContext) obj);
    }

    @Override
    public final void execute(StepContext context) {
        // findTlv's result is dereferenced without a null check, so the lookup must return a Tlv
        // object even when the tag has no content.
        Tlv tlv = ((CardData) context.getData()).findTlv(Dashboard.OFFLINE_BALANCE_FOR_D_PAS.Connect());
        byte[] content = tlv.getContent();
        boolean lengthMatches = true;
        boolean contentMissing;
        if (content == null) {
            contentMissing = true;
        } else {
            contentMissing = false;
        }
        // Example: present content with length 4 terminates, length 6 proceeds, and null content
        // proceeds whatever getLength() returns.
        if (tlv.getLength() != this.expectedLength) {
            lengthMatches = false;
        }
        Object[] details = {Dashboard.OFFLINE_BALANCE_FOR_D_PAS.Connect(), !contentMissing, tlv.getLength(), lengthMatches};
        // A present balance with an unexpected length ends the transaction
        if (!contentMissing && !lengthMatches) {
            Terminable.DefaultImpls.terminate((Terminable) context, SdkConstants.ERROR_CODE, null, false, 6);
            return;
        }
        context.proceed();
    }
}

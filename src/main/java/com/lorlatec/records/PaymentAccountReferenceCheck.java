/*
 * Looks up the PAYMENT_ACCOUNT_REFERENCE tag in the card data and compares its length with 29,
 * then proceeds in every case. Neither a missing tag nor a different length stops the chain.
 */
package com.lorlatec.records;

import com.talrolio.mpos.sdk.core.emv.tlv.Dashboard;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.lorlatec.carddata.CardData;
import com.lorlatec.chain.HandlerChain;
import com.s.ed.Step;
import com.lorlatec.flow.StepContext;

public final class PaymentAccountReferenceCheck implements Step {
    private final int expectedLength = 29;

    @Override
    public final void handle(HandlerChain chain, Object obj) {
        Step.DefaultImpls.handle(this, chain, (StepContext) obj);
    }

    @Override
    public final void execute(StepContext context) {
        // As in OfflineBalanceCheck, findTlv must return a Tlv object, since getContent() and
        // getLength() are called on it directly.
        Tlv tlv = ((CardData) context.getData()).findTlv(Dashboard.PAYMENT_ACCOUNT_REFERENCE.Connect());
        boolean contentMissing = tlv.getContent() == null;
        boolean lengthMatches = tlv.getLength() == this.expectedLength;
        Object[] details = {Dashboard.PAYMENT_ACCOUNT_REFERENCE.Connect(), !contentMissing, tlv.getLength(), lengthMatches};
        context.proceed();
    }
}

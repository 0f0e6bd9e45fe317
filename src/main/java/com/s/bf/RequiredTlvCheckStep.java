/*
 * Fails the flow unless the SelectionData's requiredTlv is present and has non-null content;
 * otherwise it proceeds.
 */
package com.s.bf;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.ed.Step;

public final class RequiredTlvCheckStep implements Step {
    @Override
    public final void handle(com.lorlatec.chain.HandlerChain chain, Object obj) {
        Step.DefaultImpls.handle(this, chain, (com.lorlatec.flow.StepContext) obj);
    }

    @Override // com.s.ed.Step
    public final void execute(com.lorlatec.flow.StepContext context) {
        com.lorlatec.initiationdata.SelectionData data = (com.lorlatec.initiationdata.SelectionData) context.getData();
        Tlv tlv = data.requiredTlv;
        // A null TLV maps to null here, so a missing TLV and a TLV with null content both fail
        // through the same test.
        if ((tlv == null ? null : tlv.getContent()) == null) {
            context.fail();
            return;
        }
        context.proceed();
    }
}

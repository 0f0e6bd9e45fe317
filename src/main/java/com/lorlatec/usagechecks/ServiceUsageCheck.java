package com.lorlatec.usagechecks;

import com.lorlatec.chain.HandlerChain;
import com.lorlatec.flow.FixedInput;
import com.lorlatec.flow.StepChain;
import com.lorlatec.flow.StepContext;
import com.lorlatec.usagematch.FirstByteFlagsCheck;
import com.lorlatec.usagematch.SecondByteFlagsCheck;
import com.s.cr.AucData;
import com.s.ct.ConfigAndTagsBundle;
import com.s.ed.Step;
import com.talrolio.mpos.sdk.transaction.TransactionType;

/**
 * The card's AUC must allow the service where the card is used (domestic when the issuer's country
 * is the terminal's): goods and services for a purchase, cashback for a purchase with cashback.
 * The match records its finding in the TVR; the usage checks then go on.
 */
public final class ServiceUsageCheck implements Step {
    @Override
    public void handle(HandlerChain chain, Object context) {
        Step.DefaultImpls.handle(this, chain, (StepContext) context);
    }

    @Override
    public void execute(StepContext context) {
        ConfigAndTagsBundle bundle = (ConfigAndTagsBundle) context.getData();
        boolean domestic = bundle.isDomestic();
        Step match = bundle.transactionType == TransactionType.PURCHASE_WITH_CASHBACK
                ? new SecondByteFlagsCheck() : new FirstByteFlagsCheck();
        context.launch(new FixedInput(new AucData(domestic, bundle.applicationUsageControl)), new StepChain<>().add(match));
        context.proceed();
    }
}

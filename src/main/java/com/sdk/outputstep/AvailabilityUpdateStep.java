package com.sdk.outputstep;

import com.lorlatec.flow.StepContext;
import com.s.ds.ByteExtensionsKt;
import com.s.ed.Step;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.math.BigDecimal;

/**
 * Gives the cardholder the card's offline balance, when it has one: its twelve digits (BCD) are
 * the amount in the transaction currency's minor unit.
 */
public final class AvailabilityUpdateStep implements Step {
    @Override
    public void execute(StepContext context) {
        ProcessingData data = context.processingData();
        byte[] balance = data.availability.balance();
        if (balance != null) {
            data.balance = new BigDecimal(ByteExtensionsKt.toHex(balance))
                    .movePointLeft(context.getTransactionData().getCurrency().getDefaultFractionDigits());
        }
        context.proceed();
    }
}

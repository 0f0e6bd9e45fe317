package com.s.cv;

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.s.dw.ExpiryDate;
import com.talrolio.mpos.sdk.core.emv.tlv.Dashboard;
import com.s.dp.ByteInfo;
import com.s.ed.Step;
import com.lorlatec.flow.StepContext;
import com.lorlatec.chain.HandlerChain;

import java.util.Date;

public final class ApplicationEffectiveDateCheck implements Step {
  @Override public final void handle(HandlerChain chain, Object o) {
    Step.DefaultImpls.handle(this, chain, (StepContext) o);
  }

  @Override public final void execute(StepContext context) {
    ProcessingData data = context.processingData();
    // The card's date, read from its data objects; null when the card gave none.
    byte[] dateBytes = data.business().findTlv(Dashboard.APPLICATION_EFFECTIVE_DATE.tag()).getContent();
    ExpiryDate effectiveDate = dateBytes == null ? null : new ExpiryDate(dateBytes);

    // Unlike the expiry check, a missing date aborts instead of setting a flag.
    if (effectiveDate == null) {
      context.abort();
      return;
    }

    Date transactionDate = context.getTransactionData().getTransactionDate();
    Object[] transactionDateLog = {transactionDate};
    Object[] effectiveDateLog = {effectiveDate};

    Date date = effectiveDate.expiryDate();
    boolean notYetEffective = false;
    // If expiryDate gives null the flag stays clear; a date equal to the transaction date also passes.
    if (date != null) {
      notYetEffective = date.after(transactionDate);
    }
    context.processingData().terminalVerificationResults().getSecondFlags().set(ByteInfo.Bit.SIXTH, notYetEffective);

    Object[] resultLog = {notYetEffective};

    context.proceed();
  }
}

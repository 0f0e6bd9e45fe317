/*
 * Sets the TVR exception-file bit when the card's PAN appears in the list of accounts held in the
 * processing data, then continues the flow on every path. The scan stops at the first array whose
 * bytes equal the PAN.
 */
package com.s.cv;

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.s.dp.ByteInfo;
import com.s.ed.Step;
import com.lorlatec.flow.StepContext;
import com.lorlatec.chain.HandlerChain;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public final class AccountMatchChecker implements Step {
  @Override public final void handle(HandlerChain chain, Object o) {
    Step.DefaultImpls.handle(this, chain, (StepContext) o);
  }

  @Override public final void execute(StepContext context) {
    ProcessingData data = context.processingData();

    byte[] accountType = data.pan();

    byte[] matchedAccount = null;

    Collection<byte[]> supportedAccounts = data.accounts();
    Iterator<byte[]> iterator = supportedAccounts.iterator();
    while (iterator.hasNext()) {
      byte[] account = (byte[]) iterator.next();
      // Compares contents, not references, so a separately built array holding the same PAN bytes
      // counts as a match.
      if (Arrays.equals(account, accountType)) {
        matchedAccount = account;
        break;
      }
    }
    boolean accountMatch = matchedAccount != null;
    // The exception-file bit (TVR byte 1, b5) is only ever set here, never cleared, so an empty list or no
    // match leaves its earlier value.
    if (accountMatch) {
      context.processingData()
          .terminalVerificationResults().getFirstFlags().set(ByteInfo.Bit.FIFTH, true);
    }

    // These values only feed the log arrays below, and the flag above is already settled by this
    // point.
    boolean supportedEmpty = data.accounts().isEmpty();
    boolean accountTypeEmpty = accountType.length == 0;

    Object[] supportedLog = {supportedEmpty};
    Object[] accountTypeLog = {!accountTypeEmpty};
    Object[] matchLog = {accountMatch};
    Object[] resultsLog = {data.terminalVerificationResults().toByteArray()};

    context.proceed();
  }
}

/*
 * Guards the flow on two card data objects. The chain continues only when both the application
 * effective date and the card's application version number are present, and otherwise aborts.
 */
package com.s.cv;

import com.talrolio.mpos.sdk.core.emv.tlv.Dashboard;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.ed.Step;
import com.lorlatec.flow.StepContext;
import com.lorlatec.chain.HandlerChain;

public final class ApplicationDataCheck implements Step {
  @Override public final void handle(HandlerChain chain, Object o) {
    Step.DefaultImpls.handle(this, chain, (StepContext) o);
  }

  @Override public final void execute(StepContext context) {
    boolean hasEffectiveDate = hasTag(
        (Dashboard.APPLICATION_EFFECTIVE_DATE),
        context);

    boolean hasVersionNumber = hasTag(
        (Dashboard.APPLICATION_VERSION_NUMBER_CARD),
        context);

    Object[] tagLog = {hasEffectiveDate, hasVersionNumber};
    if (hasEffectiveDate && hasVersionNumber) {
      context.proceed();
    } else {
      context.abort();
    }
  }

  /**
   * A tag counts as absent when no TLV is found or its content is null. Zero-length content still
   * counts as present.
   */
  private static boolean hasTag(Dashboard tag,
      StepContext<?> context) {
    Tlv tlvResult = context.processingData().business().findTlv(tag.getTag());
    return (tlvResult != null ? tlvResult.getContent() : null) != null;
  }

  // Refreshes the cached value only once every 6839000 calls.
  public static int nextCpuSeedA() {
    int step = ApplicationDataCheck.counterA % 6839000;
    ApplicationDataCheck.counterA++;
    int elapsed = step;
    if (elapsed == 0) {
      return ApplicationDataCheck.cpuSeedA = (int) android.os.Process.getElapsedCpuTime();
    } else {
      return ApplicationDataCheck.cpuSeedA;
    }
  }

  public static int counterA;

  public static int cpuSeedA;
}

package com.s.connect;

import com.s.cv.ApplicationEffectiveDateCheck;
import com.s.cv.ApplicationDataCheck;
import com.s.cv.ExpiryDateCheck;
import com.s.ed.DefaultStepSource;
import com.s.ed.Step;
import com.lorlatec.flow.StepChain;
import com.lorlatec.flow.StepContext;
import com.lorlatec.chain.HandlerChain;

public final class TransactionFlow implements Step {
  private final DefaultStepSource connect;
  /**
   * The public constructor always supplies a new DefaultStepSource, which this instance reuses on
   * every execute.
   */
  private TransactionFlow(DefaultStepSource connect) {
    this.connect = connect;
  }
  public TransactionFlow() {
    this(new DefaultStepSource());
  }

  @Override public final void handle(HandlerChain chain, Object o) {
    Step.DefaultImpls.handle(this, chain, (StepContext) o);
  }

  @Override public final void execute(StepContext context) {
    // Processing restrictions: the card gave its dates and version, is effective, is not expired.
    context.launch(connect, new StepChain()
        .add(new ApplicationDataCheck())
        .add(new ApplicationEffectiveDateCheck())
        .add(new ExpiryDateCheck()));
  }
}

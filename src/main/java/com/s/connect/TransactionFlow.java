package com.s.connect;

import com.galvevik.connectsteps.ConnectExecution;
import com.galvevik.connectsteps.ConnectPreparation;
import com.galvevik.connectsteps.ConnectVerification;
import com.s.ed.Step;
import com.lorlatec.flow.StepChain;
import com.lorlatec.flow.StepContext;
import com.lorlatec.chain.HandlerChain;

public final class TransactionFlow implements Step {
  private final ConnectCompletion connect;
  /**
   * The public constructor always supplies a new ConnectCompletion, which this instance reuses on
   * every execute.
   */
  private TransactionFlow(ConnectCompletion connect) {
    this.connect = connect;
  }
  public TransactionFlow() {
    this(new ConnectCompletion());
  }

  @Override public final void handle(HandlerChain chain, Object o) {
    Step.DefaultImpls.handle(this, chain, (StepContext) o);
  }

  @Override public final void execute(StepContext context) {
    // Steps are added as preparation, execution, then verification.
    context.launch(connect, new StepChain()
        .add(new ConnectPreparation())
        .add(new ConnectExecution())
        .add(new ConnectVerification()));
  }
}

/*
 * Runs terminal action analysis as one step of the wider flow by launching a sub-chain of five
 * checks, with a completion object made by the analysis-data factory.
 */
package com.galvevik.validation;

import com.pos.analysis.DeclineConditionsCheck;
import com.pos.analysis.NotEffectiveYetCheck;
import com.pos.analysis.AacCheck;
import com.pos.analysis.OfflineAuthenticationCheck;
import com.pos.analysis.ExpiredCardCheck;
import com.lorlatec.flow.StepInput;
import com.s.ed.Step;
import com.lorlatec.flow.StepChain;
import com.lorlatec.flow.StepContext;
import com.lorlatec.chain.HandlerChain;
import com.pos.analysisdata.TerminalActionAnalysisDataFactory;
import com.pos.analysisdata.TerminalActionAnalysisData;

public final class ValidationFlow implements Step {
  /**
   * Given to launch as the sub-chain's completion. The public constructor makes one factory per
   * instance, which is reused on every execute.
   */
  private final StepInput<TerminalActionAnalysisData> completion;
  private ValidationFlow(StepInput<TerminalActionAnalysisData> completion) {
    this.completion = completion;
  }
  public ValidationFlow() {
    this(new TerminalActionAnalysisDataFactory());
  }

  @Override public final void handle(HandlerChain chain, Object o) {
    Step.DefaultImpls.handle(this, chain, (StepContext) o);
  }

  /**
   * Each execute builds a fresh chain of new check objects, so no check instance is shared between
   * runs.
   */
  @Override public final void execute(StepContext context) {
    // Terminal action analysis, in this order: AAC, offline authentication, not yet effective,
    // expiry, then the decline conditions.
    context.launch(completion, new StepChain()
        .add(new AacCheck())
        .add(new OfflineAuthenticationCheck())
        .add(new NotEffectiveYetCheck())
        .add(new ExpiredCardCheck())
        .add(new DeclineConditionsCheck()));
  }
}

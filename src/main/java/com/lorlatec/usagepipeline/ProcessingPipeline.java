/*
 * Runs the usage checks as a nested chain over a ConfigAndTagsBundle: the version, country usage,
 * account match, transaction type routing and transaction checks, followed by UsageCheckResult.
 * The chain is rebuilt on each execute call.
 */
package com.lorlatec.usagepipeline;

import com.lorlatec.chain.HandlerChain;
import com.lorlatec.chain.Handler;
import com.lorlatec.flow.StepChain;
import com.lorlatec.flow.StepInput;
import com.lorlatec.flow.StepContext;
import com.s.ed.Step;
import com.s.cv.AccountMatchChecker;
import com.lorlatec.usagechecks.CountryUsageCheck;
import com.s.cv.TransactionTypeRouter;
import com.s.cv.TransactionCheckStep;
import com.lorlatec.usagechecks.UsageCheckResult;
import com.lorlatec.usagechecks.VersionUsageCheck;
import com.s.ct.ConfigAndTagsBundle;
import com.s.ct.ConfigAndTagsFactory;

public final class ProcessingPipeline implements Step {
   /**
    * Creates the bundle that each run reads; the public constructor supplies ConfigAndTagsFactory,
    * which reads card tags and terminal config from the session.
    */
   private final StepInput<ConfigAndTagsBundle> terminal;

   @Override
   public final void handle(HandlerChain config, Object data) {
      Step.DefaultImpls.handle(this, config, (StepContext) data);
   }

   private ProcessingPipeline(StepInput<ConfigAndTagsBundle> terminal) {
      super();
      this.terminal = terminal;
   }

   public ProcessingPipeline() {
      this((StepInput)(new ConfigAndTagsFactory()));
   }

   @Override
   public final void execute(StepContext session) {
      // UsageCheckResult is placed after the five checks.
      HandlerChain microsteps = (HandlerChain) (new StepChain()).add((Handler)(new VersionUsageCheck())).add((Handler)(new CountryUsageCheck())).add((Handler)(new AccountMatchChecker())).add((Handler)(new TransactionTypeRouter())).add((Handler)(new TransactionCheckStep())).add((Handler)(new UsageCheckResult()));
      session.launch(this.terminal, microsteps);
   }
}

package com.lorlatec.usagepipeline;

import com.lorlatec.chain.Config;
import com.lorlatec.chain.Handler;
import com.lorlatec.pipeline.Builder;
import com.lorlatec.pipeline.ContextFactory;
import com.lorlatec.pipeline.ProcessingSession;
import com.s.ed.Step;
import com.s.cv.AccountMatchChecker;
import com.lorlatec.usagechecks.CountryUsageCheck;
import com.lorlatec.usagechecks.ServiceUsageCheck;
import com.s.cv.TransactionCheckStep;
import com.lorlatec.usagechecks.UsageCheckResult;
import com.lorlatec.usagechecks.VersionUsageCheck;
import com.lorlatec.usagedata.ConfigAndTagsBundle;
import com.s.ct.ConfigAndTagsFactory;

public final class ProcessingPipeline implements Step {
   private final ContextFactory<ConfigAndTagsBundle> terminal;

   @Override
   public final void handle(Config config, Object data) {
      Step.DefaultImpls.handle(this, config, (ProcessingSession) data);
   }

   private ProcessingPipeline(ContextFactory<ConfigAndTagsBundle> terminal) {
      super();
      this.terminal = terminal;
   }

   public ProcessingPipeline() {
      this((ContextFactory)(new ConfigAndTagsFactory()));
   }

   @Override
   public final void run(ProcessingSession session) {
      Config microsteps = (Config) (new Builder()).add((Handler)(new VersionUsageCheck())).add((Handler)(new CountryUsageCheck())).add((Handler)(new AccountMatchChecker())).add((Handler)(new ServiceUsageCheck())).add((Handler)(new TransactionCheckStep())).add((Handler)(new UsageCheckResult()));
      session.launch(this.terminal, microsteps);
   }
}

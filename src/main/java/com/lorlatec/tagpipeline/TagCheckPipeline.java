package com.lorlatec.tagpipeline;

import com.lorlatec.chain.Config;
import com.lorlatec.chain.Handler;
import com.lorlatec.pipeline.Builder;
import com.lorlatec.pipeline.ContextFactory;
import com.lorlatec.pipeline.ProcessingSession;
import com.s.ed.Step;
import com.lorlatec.tagcheck.TagContentCheck;
import com.lorlatec.tagcheck.TagRequirementCheck;
import com.lorlatec.tagspec.TagCheckContext;
import com.s.cp.TagSpecList;

public final class TagCheckPipeline implements Step {
   private final ContextFactory<TagCheckContext> terminal;

   @Override
   public final void handle(Config config, Object data) {
      Step.DefaultImpls.handle(this, config, (ProcessingSession) data);
   }

   private TagCheckPipeline(ContextFactory<TagCheckContext> terminal) {
      super();
      this.terminal = terminal;
   }

   public TagCheckPipeline() {
      this((ContextFactory)(new TagSpecList()));
   }

   @Override
   public final void run(ProcessingSession session) {
      Config microsteps = (Config) (new Builder()).add((Handler)(new TagRequirementCheck())).add((Handler)(new TagContentCheck()));
      session.launch(this.terminal, microsteps);
   }
}

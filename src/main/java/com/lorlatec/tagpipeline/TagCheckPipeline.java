/*
 * Runs the tag requirement check and then the TLV resize step as a nested chain, over input
 * created by TagSpecList. The chain is built anew on each execute call.
 */
package com.lorlatec.tagpipeline;

import com.lorlatec.chain.HandlerChain;
import com.lorlatec.chain.Handler;
import com.lorlatec.flow.StepChain;
import com.lorlatec.flow.StepInput;
import com.lorlatec.flow.StepContext;
import com.s.ed.Step;
import com.sdk.steps.TlvResizeStep;
import com.lorlatec.tagcheck.TagRequirementCheck;
import com.sdk.model.ProcessingState;
import com.s.cp.TagSpecList;

public final class TagCheckPipeline implements Step {
   private final StepInput<ProcessingState> terminal;

   @Override
   public final void handle(HandlerChain config, Object data) {
      Step.DefaultImpls.handle(this, config, (StepContext) data);
   }

   private TagCheckPipeline(StepInput<ProcessingState> terminal) {
      super();
      this.terminal = terminal;
   }

   public TagCheckPipeline() {
      this((StepInput)(new TagSpecList()));
   }

   @Override
   public final void execute(StepContext session) {
      // The requirement check is added first, so card values are copied into the config entries
      // before the resize step sees them.
      HandlerChain microsteps = (HandlerChain) (new StepChain()).add((Handler)(new TagRequirementCheck())).add((Handler)(new TlvResizeStep()));
      session.launch(this.terminal, microsteps);
   }
}

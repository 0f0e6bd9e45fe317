/*
 * For each required tag rule, checks three things: the terminal's transaction config has an entry
 * for the tag, the rule accepts the entry's tag length, and the card's processing data carries a
 * value. The first rule that misses any of these fails the session and ends the loop, and the
 * session proceeds only after every rule passes.
 */
package com.lorlatec.tagcheck;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.lorlatec.chain.HandlerChain;
import com.lorlatec.flow.StepContext;
import com.s.ed.Step;
import com.s.ea.DataObjectEntry;
import com.s.ea.TlvTag;
import com.sdk.model.ProcessingState;
import com.sdk.model.RangeRule;
import com.lorlatec.tagspec.TagRequirements;

import java.util.List;

public final class TagRequirementCheck implements Step {
   /**
    * Rules are checked in list order; the public constructor supplies TagRequirements.ALL.
    */
   private final List<RangeRule> connections;

   private TagRequirementCheck(List<RangeRule> connections) {
      this.connections = connections;
   }

   @Override
   public final void handle(HandlerChain config, Object data) {
      Step.DefaultImpls.handle(this, config, (StepContext) data);
   }

   public TagRequirementCheck() {
      this(TagRequirements.ALL);
   }

   // Copies the card's value for every required tag; fails on the first tag
   // that is missing or whose format is not accepted.
   @Override
   public final void execute(StepContext session) {
      ProcessingState terminalContext = (ProcessingState) session.getData();
      for (RangeRule connection : connections) {
         DataObjectEntry tagValue = terminalContext.getTransactionConfig().get(connection.getLabel());
         Tlv tlv = session.processingData().As(connection.getLabel());
         byte[] content;
         if (tlv != null) {
            content = tlv.getContent();
         } else {
            content = null;
         }
         // A config entry is required even when the card holds the value, because the value is
         // written into that entry.
         if (tagValue != null && connection.accepts(tagValue.getTag().getLength()) && content != null) {
            Object[] logArgs = {connection.getDescription(), connection.getLabel()};
            tagValue.setValue(content);
            continue;
         }
         String name = connection.getDescription();
         String tag = connection.getLabel();
         // With no entry, or an entry whose tag is null, format stays 0, and logArgs records
         // whether the rule accepts a length of 0.
         int format = 0;
         Boolean present = tagValue != null;
         if (tagValue != null) {
            TlvTag tlvTag = tagValue.getTag();
            if (tlvTag != null) {
               format = tlvTag.getLength();
            }
         }
         Object[] logArgs = {name, tag, present, connection.accepts(format)};
         session.fail();
         return;
      }
      session.proceed();
   }
}

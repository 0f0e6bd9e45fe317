package com.lorlatec.tagcheck;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.lorlatec.chain.HandlerChain;
import com.lorlatec.flow.StepContext;
import com.s.ed.Step;
import com.lorlatec.tags.TagValue;
import com.s.ea.TlvTag;
import com.lorlatec.tagspec.TagCheckContext;
import com.lorlatec.tagspec.TagRequirement;
import com.lorlatec.tagspec.TagRequirements;

import java.util.List;

public final class TagRequirementCheck implements Step {
   private final List<TagRequirement> connections;

   private TagRequirementCheck(List<TagRequirement> connections) {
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
      TagCheckContext terminalContext = (TagCheckContext) session.getData();
      for (TagRequirement connection : connections) {
         TagValue tagValue = terminalContext.transactionConfig.find(connection.tag);
         Tlv tlv = session.processingData().As(connection.tag);
         byte[] content;
         if (tlv != null) {
            content = tlv.getContent();
         } else {
            content = null;
         }
         if (tagValue != null && connection.accepts(tagValue.tag.format) && content != null) {
            Object[] logArgs = {connection.name, connection.tag};
            tagValue.content = content;
            continue;
         }
         String name = connection.name;
         String tag = connection.tag;
         int format = 0;
         Boolean present = tagValue != null;
         if (tagValue != null) {
            TlvTag tlvTag = tagValue.tag;
            if (tlvTag != null) {
               format = tlvTag.format;
            }
         }
         Object[] logArgs = {name, tag, present, connection.accepts(format)};
         session.fail();
         return;
      }
      session.proceed();
   }
}

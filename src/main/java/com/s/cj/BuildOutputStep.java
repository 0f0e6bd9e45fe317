package com.s.cj;

import com.sdk.base.Flow;
import com.sdk.outputdata.OutputData;
import com.sdk.process.ProcessScope;
import com.sdk.process.ProcessStep;

public final class BuildOutputStep implements ProcessStep {
   public static int callCount;
   public static int lastValue;

   @Override
   public void execute(Flow flow, Object data) {
      ProcessStep.DefaultImpls.execute(this, flow, (ProcessScope) data);
   }

   @Override
   public void process(ProcessScope scope) {
      Object[] logged = new Object[2];
      OutputData outputData = (OutputData) scope
         .outputData();
      outputData.dataRecord.reset();
      outputData.discretionaryData.reset();
      logged[0] = outputData.dataRecord;
      logged[1] = outputData.discretionaryData;
      scope.complete();
   }

   // Refreshes the cached value only on every 8108315th call.
   public static int next() {
      int count = callCount;
      if (count % 8108315 == 0) {
         lastValue = (int) Runtime.getRuntime().maxMemory();
      }

      callCount = count + 1;
      return lastValue;
   }
}

/*
 * Step that ends an output chain. It resets the data record and the discretionary data of the
 * OutputData held by the context, then calls complete. A static next() keeps a call counter and a
 * cached memory figure.
 */
package com.s.cj;

import com.lorlatec.chain.HandlerChain;
import com.sdk.outputdata.OutputData;
import com.lorlatec.flow.StepContext;
import com.s.ed.Step;

public final class BuildOutputStep implements Step {
   public static int callCount;
   public static int lastValue;

   @Override
   public void handle(HandlerChain flow, Object data) {
      Step.DefaultImpls.handle(this, flow, (StepContext) data);
   }

   @Override
   public void execute(StepContext scope) {
      Object[] logged = new Object[2];
      OutputData outputData = (OutputData) scope
         .getData();
      outputData.dataRecord.reset();
      outputData.discretionaryData.reset();
      logged[0] = outputData.dataRecord;
      logged[1] = outputData.discretionaryData;
      // This calls complete rather than proceed, so no step placed after this one in the same
      // chain runs.
      scope.complete();
   }

   // Refreshes the cached value only on every 8108315th call.
   public static int next() {
      int count = callCount;
      // The counter starts at 0, so the very first call refreshes the value, and calls 1 through
      // 8108314 return the cached one.
      if (count % 8108315 == 0) {
         lastValue = (int) Runtime.getRuntime().maxMemory();
      }

      callCount = count + 1;
      return lastValue;
   }
}

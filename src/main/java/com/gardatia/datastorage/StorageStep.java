/*
 * Step type for the data storage sub-flow, with a helper that turns storage off and ends the flow,
 * and one that reuses Step's default handling.
 */
package com.gardatia.datastorage;

import com.lorlatec.chain.HandlerChain;
import com.s.ed.Step;
import com.lorlatec.flow.StepContext;

public interface StorageStep<Data> extends Step {

    final class StepHandlerHelper {
        /** Switches data storage off and terminates the flow. */
        public static <Data> void skipStorage(StepContext<Data> context) {
            // With the flag cleared, a DataStorageStep that later reads this processing data
            // proceeds without launching its storage chain.
            context.processingData().dataStorageUsed = false;
            (new Object[1])[0] = context.processingData().dataStorageUsed;
            context.terminate();
        }

        public static <Data> void handle(StorageStep<Data> step, HandlerChain<? super StepContext<Data>> handler,
                StepContext<Data> context) {
            Step.DefaultImpls.handle((Step) step, handler, context);
        }
    }
}

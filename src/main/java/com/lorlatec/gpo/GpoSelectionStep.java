/*
 * Chooses how the processing-options command is built. When the processing data has a DataStorage
 * whose As content is non-null, it runs a DataStorageGpoStep, and otherwise an
 * ExtendedLoggingStep. execute itself neither proceeds nor terminates.
 */
package com.lorlatec.gpo;

import com.talrolio.mpos.sdk.data.readdatarecord.DataStorage;
import com.lorlatec.chain.HandlerChain;
import com.s.ed.Step;
import com.s.bm.AbstractResponseStep;
import com.s.bm.ExtendedLoggingStep;
import com.lorlatec.flow.StepContext;

public final class GpoSelectionStep implements Step {
    @Override
    public final void handle(HandlerChain chain, Object obj) {
        Step.DefaultImpls.handle(this, chain, (StepContext) obj);
    }

    @Override
    public final void execute(StepContext context) {
        DataStorage dataStorage = context.processingData().dataStorage;
        boolean hasStoredData = true;
        // The null check on dataStorage comes first, so As is never read from a missing storage.
        if (dataStorage == null || dataStorage.As.getContent() == null) {
            hasStoredData = false;
        }
        (new Object[1])[0] = hasStoredData;
        // Stored data selects the data storage variant of the command
        (hasStoredData ? (AbstractResponseStep) new DataStorageGpoStep(context) : (AbstractResponseStep) new ExtendedLoggingStep(context)).run();
    }
}

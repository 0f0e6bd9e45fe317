/*
 * Gates the data storage sub-flow. When the processing data says storage is in use, it launches a
 * four-step chain with PdolData from its factory; otherwise it proceeds. The chain is assembled in
 * the order support check, container read, storage read and PDOL update, so PdolUpdateStep is
 * added after the reads.
 */
package com.gardatia.readrecord;

import com.lorlatec.chain.HandlerChain;
import com.s.dg.DataStorageReadStep;
import com.gardatia.datastorage.PdolUpdateStep;
import com.s.dg.DataContainerReadStep;
import com.s.dg.DataStorageSupportStep;
import com.gardatia.pdol.PdolData;
import com.gardatia.pdol.PdolDataFactory;
import com.lorlatec.flow.StepInput;
import com.s.ed.Step;
import com.lorlatec.flow.StepContext;
import com.s.ed.StripeStep;
import com.gardatia.validation.LengthValidator;

public final class DataStorageStep implements Step {
    private final StepInput<PdolData> dataFactory;

    private DataStorageStep(StepInput<PdolData> dataFactory) {
        this.dataFactory = dataFactory;
    }

    @Override
    public final void handle(HandlerChain chain, Object context) {
        Step.DefaultImpls.handle(this, chain, (StepContext) context);
    }

    public DataStorageStep() {
        // The public constructor always uses PdolDataFactory, while the private one accepts any
        // PdolData factory.
        this((StepInput) new PdolDataFactory());
    }

    @Override
    public final void execute(StepContext context) {
        Object[] logArgs = new Object[1];
        boolean storageEnabled = context.processingData().dataStorageUsed;
        logArgs[0] = storageEnabled;
        if (storageEnabled) {
            context.launch(this.dataFactory, (HandlerChain) new StripeStep()
                    .add(new DataStorageSupportStep(new LengthValidator()))
                    .add(new DataContainerReadStep())
                    .add(new DataStorageReadStep())
                    .add(new PdolUpdateStep()));
            // This path returns without calling proceed() itself.
            return;
        }
        context.proceed();
    }
}

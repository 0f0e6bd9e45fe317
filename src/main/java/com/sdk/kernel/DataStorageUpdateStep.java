package com.sdk.kernel;

import com.galvevik.datastorage.WriteDataStorageStep;
import com.lorlatec.flow.FixedInput;
import com.lorlatec.flow.StepChain;
import com.lorlatec.flow.StepContext;
import com.s.ed.Step;

/**
 * While the card is still there: the data storage updates the SDK user gave are written to it
 * (when the card keeps a data storage); offline data authentication later reads whether it was asked to.
 */
public final class DataStorageUpdateStep implements Step {
    @Override
    public void execute(StepContext context) {
        context.launch(new FixedInput(context.getData()), new StepChain<>().add(new WriteDataStorageStep()));
    }
}

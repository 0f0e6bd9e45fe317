package com.sdk.kernel;

import com.galvevik.processing.DataProcessingStep;
import com.lorlatec.flow.FixedInput;
import com.lorlatec.flow.StepChain;
import com.lorlatec.flow.StepContext;
import com.s.ed.Step;

/** Once the card is read: the card data kept from an earlier tap of the same card are applied. */
public final class KeptCardDataStep implements Step {
    @Override
    public void execute(StepContext context) {
        context.launch(new FixedInput(context.getData()), new StepChain<>().add(new DataProcessingStep()));
    }
}

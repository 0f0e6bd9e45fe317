package com.sdk.kernel;

import com.lorlatec.flow.FixedInput;
import com.lorlatec.flow.StepChain;
import com.lorlatec.flow.StepContext;
import com.s.ed.Step;
import com.sdk.outputflow.OutputProcessStep;

/** The last step: the kernel's output (the card's optional data objects, its offline balance, the data record). */
public final class KernelOutputStep implements Step {
    @Override
    public void execute(StepContext context) {
        context.launch(new FixedInput(context.getData()), new StepChain<>().add(new OutputProcessStep()));
    }
}

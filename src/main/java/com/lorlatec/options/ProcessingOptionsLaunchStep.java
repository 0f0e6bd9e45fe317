/*
 * Passes the processing-options response as a fixed input through two checks.
 * ProcessingOptionsSuccessCheck runs first: it completes on success and otherwise proceeds.
 * ProcessingOptionsErrorCheck runs next and retries, aborts or terminates depending on the error.
 */
package com.lorlatec.options;

import com.lorlatec.chain.Handler;
import com.lorlatec.chain.HandlerChain;
import com.lorlatec.flow.FixedInput;
import com.s.ed.Step;
import com.lorlatec.flow.StepChain;
import com.lorlatec.flow.StepContext;
import com.lorlatec.flow.StepInput;
import com.lorlatec.optionscheck.ProcessingOptionsErrorCheck;
import com.lorlatec.optionscheck.ProcessingOptionsSuccessCheck;
import com.lorlatec.processing.ProcessingOptionsResult;

public final class ProcessingOptionsLaunchStep implements Step {
    @Override
    public final void handle(HandlerChain chain, Object obj) {
        Step.DefaultImpls.handle(this, chain, (StepContext) obj);
    }

    @Override
    public final void execute(StepContext context) {
        // Order matters because the error check never proceeds: each of its outcomes is tryAgain,
        // abort or terminate.
        context.launch((StepInput) new FixedInput(((ProcessingOptionsResult) context.getData()).getResponse()),
                (HandlerChain) new StepChain().add((Handler) new ProcessingOptionsSuccessCheck())
                .add((Handler) new ProcessingOptionsErrorCheck()));
    }
}

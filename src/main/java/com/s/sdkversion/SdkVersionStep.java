/*
 * Pipeline step that reads the SDK handler from the kernel session's processing data and then
 * always proceeds to the next step in the chain.
 */
package com.s.sdkversion;

import com.lorlatec.chain.HandlerChain;
import com.s.ed.Step;
import com.lorlatec.flow.StepContext;
import com.sdk.session.KernelSession;

public final class SdkVersionStep
    implements Step
{

    @Override
    public final void handle(HandlerChain chain, Object input)
    {
        // The input must be a StepContext; any other object makes the cast throw
        // ClassCastException.
        Step.DefaultImpls.handle(this, chain, (StepContext) input);
    }

    @Override
    public final void execute(StepContext context)
    {
        (new Object[1])[0] = ((KernelSession)context.getData()).processingData().sdkHandler;
        context.proceed();
    }

    public SdkVersionStep()
    {
    }
}

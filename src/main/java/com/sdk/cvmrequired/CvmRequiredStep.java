/*
 * Decides whether CVM selection should go ahead. It proceeds when the qualifiers mark CVM as
 * required, or when the options ask for online PIN or another CVM; in every other case it
 * completes the context.
 */
package com.sdk.cvmrequired;

import com.lorlatec.chain.HandlerChain;
import com.s.bh.TransactionConfig;
import com.s.bh.TransactionOptions;
import com.s.ed.Step;
import com.lorlatec.flow.StepContext;

public final class CvmRequiredStep
    implements Step
{

    @Override
    public final void handle(HandlerChain chain, Object input)
    {
        Step.DefaultImpls.handle(this, chain, (StepContext) input);
    }

    @Override
    public final void execute(StepContext context)
    {
        Object[] args = new Object[1];
        boolean cvmRequired = ((TransactionConfig)context.getData()).getQualifiers().isCvmRequired();
        args[0] = cvmRequired;
        // A required CVM wins over the options, which are then never read.
        if(cvmRequired)
        {
            finish(context);
            return;
        }
        Object[] requestArgs = new Object[2];
        TransactionOptions request = ((TransactionConfig)context.getData()).getOptions();
        requestArgs[0] = request.requiresOnlinePin();
        requestArgs[1] = request.requiresOtherCvm();
        // Example: with CVM not required and both requests false, the context completes; if either
        // request is true, it proceeds through finish.
        if(!request.requiresOnlinePin() && !request.requiresOtherCvm())
        {
            context.complete();
            return;
        }
        finish(context);
    }

    private static void finish(StepContext<TransactionConfig> context)
    {
        // Both proceeding paths read the contract's sixth-flag support before proceeding; the
        // result is not kept.
        context.getData().getContract().supportsSixthFlag();
        context.proceed();
    }

    public CvmRequiredStep()
    {
    }
}

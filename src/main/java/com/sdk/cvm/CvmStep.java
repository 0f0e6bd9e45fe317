package com.sdk.cvm;

import com.sdk.chain.Chain;
import com.sdk.chain.Interceptor;
import com.s.bh.TransactionConfig;
import com.sdk.config.TransactionConfigFactory;
import com.sdk.cvmrequired.CvmRequiredStep;
import com.sdk.cvmselection.CvmSelectionStep;
import com.sdk.flow.ContextFactory;
import com.sdk.flow.ErrorReporter;
import com.s.ed.Step;
import com.sdk.flow.StepChain;
import com.sdk.flow.StepContext;

public final class CvmStep
    implements Step
{

    private CvmStep(ContextFactory<TransactionConfig> contextFactory)
    {
        this.contextFactory = contextFactory;
    }

    @Override
    public final void intercept(Chain chain, Object input)
    {
        Step.DefaultImpls.intercept(this, chain, (StepContext) input);
    }

    /**
     * TransactionConfigFactory matches the TransactionConfig that both sub-steps cast getData()
     * to.
     */
    public CvmStep()
    {
        this((ContextFactory) new TransactionConfigFactory());
    }

    @Override
    public final void execute(StepContext context)
    {
        // Without cardholder data, error code 0 is reported, and the step neither proceeds nor
        // launches the sub-chain.
        if(context.processingData().cardholderData == null)
        {
            ErrorReporter.DefaultImpls.reportError$default((ErrorReporter)context, 0, null, false, 7);
            return;
        }
        // The required check runs first, so its skip-or-proceed decision comes before selection.
        StepChain chain = (new StepChain<>()).add((Interceptor)new CvmRequiredStep()).add((Interceptor)new CvmSelectionStep());
        context.launch(contextFactory, (Chain)chain);
    }

    private final ContextFactory<TransactionConfig> contextFactory;
}

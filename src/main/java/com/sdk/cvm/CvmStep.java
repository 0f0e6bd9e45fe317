/*
 * Cardholder verification step that requires the card processing requirements to be present and
 * then launches a two-step sub-chain: CvmRequiredStep followed by CvmSelectionStep. The public
 * constructor supplies a TransactionConfigFactory to build the sub-chain's context, while the
 * private one accepts any StepInput.
 */
package com.sdk.cvm;

import com.lorlatec.chain.HandlerChain;
import com.lorlatec.chain.Handler;
import com.s.bh.TransactionConfig;
import com.sdk.config.TransactionConfigFactory;
import com.sdk.cvmrequired.CvmRequiredStep;
import com.sdk.cvmselection.CvmSelectionStep;
import com.lorlatec.flow.StepInput;
import com.lorlatec.flow.Terminable;
import com.s.ed.Step;
import com.lorlatec.flow.StepChain;
import com.lorlatec.flow.StepContext;

public final class CvmStep
    implements Step
{

    private CvmStep(StepInput<TransactionConfig> contextFactory)
    {
        this.contextFactory = contextFactory;
    }

    @Override
    public final void handle(HandlerChain chain, Object input)
    {
        Step.DefaultImpls.handle(this, chain, (StepContext) input);
    }

    public CvmStep()
    {
        // The raw cast lets the factory stand in for StepInput<TransactionConfig>.
        this((StepInput) new TransactionConfigFactory());
    }

    @Override
    public final void execute(StepContext context)
    {
        // Without the card processing requirements, error code 0 is reported, and the step neither proceeds nor
        // launches the sub-chain.
        if(context.processingData().getCardProcessingRequirements() == null)
        {
            Terminable.DefaultImpls.terminate((Terminable)context, 0, null, false, 7);
            return;
        }
        // The required check runs before selection; it calls complete instead of proceed when no
        // CVM is needed.
        StepChain chain = (new StepChain<>()).add((Handler)new CvmRequiredStep()).add((Handler)new CvmSelectionStep());
        // The current context launches the sub-chain; this step itself never calls proceed.
        context.launch(contextFactory, (HandlerChain)chain);
    }

    private final StepInput<TransactionConfig> contextFactory;
}

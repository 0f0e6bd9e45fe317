/*
 * Picks the cardholder verification route from the transaction config. When online PIN is
 * requested and supported, it sets a settings bit, records an ONLINE_PIN outcome and proceeds in
 * the current chain. Otherwise it launches a sub-chain: SignatureFallbackStep or SignatureStep,
 * followed by the selection step from com.s.selection, with its context built by the provider.
 */
package com.sdk.cvmselection;

import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.lorlatec.chain.HandlerChain;
import com.lorlatec.chain.Handler;
import com.s.bh.TransactionConfig;
import com.lorlatec.cvm.SignatureAndNoCvmData;
import com.lorlatec.cvm.SignatureAndNoCvmDataProvider;
import com.s.nocvm.NoCvmStep;
import com.s.signature.SignatureFallbackStep;
import com.s.signature.SignatureStep;
import com.lorlatec.flow.StepInput;
import com.s.ed.Step;
import com.lorlatec.flow.StepChain;
import com.lorlatec.flow.StepContext;
import com.s.dp.ByteInfo;

public final class CvmSelectionStep
    implements Step
{

    private CvmSelectionStep(StepInput<SignatureAndNoCvmData> contextFactory)
    {
        this.contextFactory = contextFactory;
    }

    @Override
    public final void handle(HandlerChain chain, Object input)
    {
        Step.DefaultImpls.handle(this, chain, (StepContext) input);
    }

    /**
     * SignatureAndNoCvmDataProvider builds the context for whichever CVM sub-chain gets launched.
     */
    public CvmSelectionStep()
    {
        this((StepInput) new SignatureAndNoCvmDataProvider());
    }

    @Override
    public final void execute(StepContext context)
    {
        Object[] args = new Object[1];
        boolean onlinePinRequested = ((TransactionConfig)context.getData()).getOptions().requiresOnlinePin();
        args[0] = onlinePinRequested;
        // The path where online PIN is requested and supported is the only one that stays in the
        // current chain instead of launching a sub-chain.
        if(onlinePinRequested)
        {
            Object[] pinArgs = new Object[1];
            boolean onlinePinSupported = ((TransactionConfig)context.getData()).getQualifiers().isOnlinePinSupported();
            pinArgs[0] = onlinePinSupported;
            if(onlinePinSupported)
            {
                ((TransactionConfig)context.getData()).getSettings().firstIndex.set(ByteInfo.Bit.THIRD, true);
                // The outcome parameters replace any earlier ones, with ONLINE_PIN as the
                // verification method.
                context.processingData().outcomeParameters = new OutcomeParameters(null, null, CardholderVerificationMethod.ONLINE_PIN, null, null, null, null, null, null, null, 0L, null, 4091, null);
                context.proceed();
                return;
            }
            // Online PIN was requested but is not supported, so SignatureFallbackStep takes the
            // place of SignatureStep as the first sub-step.
            StepChain chain = (new StepChain<>()).add((Handler)new SignatureFallbackStep()).add((Handler)new com.s.selection.CvmSelectionStep());
            context.launch(contextFactory, (HandlerChain)chain);
            // The method returns right after the launch, without calling proceed itself.
            return;
        }
        // With no online PIN request, the default method is chosen, then the outcome step runs.
        // The last step (com.s.selection.CvmSelectionStep) runs the CD-CVM rules when the card performed CD-CVM
        // and the reader supports it, else NoCvmStep.
        StepChain chain = (new StepChain<>()).add((Handler)new SignatureStep()).add((Handler)new com.s.selection.CvmSelectionStep());
        context.launch(contextFactory, (HandlerChain)chain);
    }

    /**
     * Builds the context for both launched sub-chains; it is unused on the ONLINE_PIN path.
     */
    private final StepInput<SignatureAndNoCvmData> contextFactory;
}

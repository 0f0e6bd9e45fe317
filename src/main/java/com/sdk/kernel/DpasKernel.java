package com.sdk.kernel;

import com.sdk.cvm.CvmStep;
import com.lorlatec.flow.StepChain;
import com.s.sdkversion.SdkVersionStep;
import com.sdk.session.KernelSession;

public final class DpasKernel
    implements Kernel
{

    @Override
    public final void configure(KernelSession session)
    {
        // Steps run in the order they are added. CvmStep reports an error while the card processing
        // requirements are still null, so it must stay after the steps that provide it.
        StepChain chain = new StepChain();
        // add() returns the chain to keep, so every result is reassigned.
        chain = chain.add(new SdkVersionStep());
        chain = chain.add(new com.lorlatec.initiation.InitiationStep());
        chain = chain.add(new GpoPreparationStep());
        chain = chain.add(new com.lorlatec.records.RecordProcessingStep());
        chain = chain.add(new GpoAnswerCheckStep());
        chain = chain.add(new DataStorageUpdateStep());
        chain = chain.add(new RecordReadStep());
        chain = chain.add(new KeptCardDataStep());
        chain = chain.add(new OfflineDataAuthenticationStep());
        chain = chain.add(new com.s.connect.TransactionFlow());
        chain = chain.add(new OnlineDecisionStep());
        chain = chain.add(new CvmStep());
        chain = chain.add(new com.lorlatec.usagepipeline.ProcessingPipeline());
        chain = chain.add(new com.galvevik.validation.ValidationFlow());
        // The last step is added inline, and the finished chain goes to the session.
        session.setChain(chain.add(new KernelOutputStep()));
    }

    @Override
    public final String toString()
    {
        return "DPasClKernel";
    }

    public DpasKernel()
    {
    }
}

package com.sdk.kernel;

import com.lorlatec.chain.Handler;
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
        chain = chain.add((Handler)new SdkVersionStep());
        chain = chain.add((Handler)new com.lorlatec.initiation.InitiationStep());
        chain = chain.add((Handler)new com.sdk.thirdstep.ThirdStep());
        chain = chain.add((Handler)new com.lorlatec.records.RecordProcessingStep());
        chain = chain.add((Handler)new com.sdk.fifthstep.FifthStep());
        chain = chain.add((Handler)new com.sdk.sixthstep.SixthStep());
        chain = chain.add((Handler)new com.sdk.seventhstep.SeventhStep());
        chain = chain.add((Handler)new com.sdk.eighthstep.EighthStep());
        chain = chain.add((Handler)new com.sdk.ninthstep.NinthStep());
        chain = chain.add((Handler)new com.s.connect.TransactionFlow());
        chain = chain.add((Handler)new com.sdk.eleventhstep.EleventhStep());
        chain = chain.add((Handler)new CvmStep());
        chain = chain.add((Handler)new com.lorlatec.usagepipeline.ProcessingPipeline());
        chain = chain.add((Handler)new com.galvevik.validation.ValidationFlow());
        // The last step is added inline, and the finished chain goes to the session.
        session.setChain(chain.add((Handler)new com.sdk.fifteenthstep.FifteenthStep()));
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

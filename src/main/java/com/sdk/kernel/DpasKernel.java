package com.sdk.kernel;

import com.sdk.chain.Interceptor;
import com.sdk.cvm.CvmStep;
import com.sdk.flow.StepChain;
import com.s.sdkversion.SdkVersionStep;
import com.sdk.session.KernelSession;

public final class DpasKernel
    implements Kernel
{

    @Override
    public final void configure(KernelSession session)
    {
        // Steps run in the order they are added. CvmStep reports an error while cardholderData is
        // still null, so it must stay after the steps that provide it.
        StepChain chain = new StepChain();
        // add() returns the chain to keep, so every result is reassigned.
        chain = chain.add((Interceptor)new SdkVersionStep());
        chain = chain.add((Interceptor)new com.sdk.secondstep.SecondStep());
        chain = chain.add((Interceptor)new com.sdk.thirdstep.ThirdStep());
        chain = chain.add((Interceptor)new com.sdk.fourthstep.FourthStep());
        chain = chain.add((Interceptor)new com.sdk.fifthstep.FifthStep());
        chain = chain.add((Interceptor)new com.sdk.sixthstep.SixthStep());
        chain = chain.add((Interceptor)new com.sdk.seventhstep.SeventhStep());
        chain = chain.add((Interceptor)new com.sdk.eighthstep.EighthStep());
        chain = chain.add((Interceptor)new com.sdk.ninthstep.NinthStep());
        chain = chain.add((Interceptor)new com.s.connect.TransactionFlow());
        chain = chain.add((Interceptor)new com.sdk.eleventhstep.EleventhStep());
        chain = chain.add((Interceptor)new CvmStep());
        chain = chain.add((Interceptor)new com.lorlatec.usagepipeline.ProcessingPipeline());
        chain = chain.add((Interceptor)new com.sdk.fourteenthstep.FourteenthStep());
        // The last step is added inline, and the finished chain goes to the session.
        session.setChain(chain.add((Interceptor)new com.sdk.fifteenthstep.FifteenthStep()));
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

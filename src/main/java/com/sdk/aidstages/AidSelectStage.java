package com.sdk.aidstages;

import com.lorlatec.chain.HandlerChain;
import com.lorlatec.chain.Handler;
import com.sdk.combination.Combination;

/**
 * Keeps the entry for a combination whose configured kernel identifier equals the one settled
 * into the label; a combination with no configured kernel identifier takes any kernel.
 */
public final class AidSelectStage
    implements Handler
{

    @Override
    public final void handle(HandlerChain chain, Object input)
    {
        Combination context = (Combination) input;
        String kernelId = context.configuration.getKernelId();
        if(kernelId.length() > 0 && !kernelId.equalsIgnoreCase(context.connectLabel()))
        {
            chain.finish();
            return;
        }
        chain.proceed(context);
    }
}

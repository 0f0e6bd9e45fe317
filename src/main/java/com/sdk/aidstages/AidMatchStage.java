package com.sdk.aidstages;

import com.lorlatec.chain.HandlerChain;
import com.lorlatec.chain.Handler;
import com.sdk.combination.Combination;

/**
 * Keeps entries whose ADF name begins with the combination's configured AID (partial match, so
 * a longer ADF name with a suffix matches); other entries end the chain.
 */
public final class AidMatchStage
    implements Handler
{

    @Override
    public final void handle(HandlerChain chain, Object input)
    {
        Combination context = (Combination) input;
        String adfName = context.contentString();
        String applicationIdentifier = context.configuration.getApplicationIdentifier();
        if(!adfName.regionMatches(true, 0, applicationIdentifier, 0, applicationIdentifier.length()))
        {
            chain.finish();
            return;
        }
        chain.proceed(context);
    }
}

/*
 * Chain handler that ends the chain for a combination whose ADF name string is shorter than five
 * characters, and passes every other combination on unchanged.
 */
package com.sdk.candidate;

import com.lorlatec.chain.HandlerChain;
import com.lorlatec.chain.Handler;
import com.sdk.combination.Combination;

public final class AdfNameFilter
    implements Handler
{

    public AdfNameFilter()
    {
        minLength = 5;
    }

    @Override
    public final void handle(HandlerChain chain, Object input)
    {
        Object[] args = new Object[1];
        Combination context = (Combination) input;
        String adfName = context.contentString();
        args[0] = adfName;
        // Example: a four-character name gives 4 < 5, so the chain finishes here; a five-character
        // name passes.
        if(adfName.length() < minLength)
        {
            Object[] rejectedArgs = {adfName, context.configuration.getApplicationIdentifier()};
            chain.finish();
            return;
        }
        chain.proceed(context);
    }

    private final int minLength;
}

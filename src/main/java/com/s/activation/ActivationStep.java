package com.s.activation;

import com.lorlatec.chain.HandlerChain;
import com.lorlatec.flow.StepContext;
import com.s.ed.Step;

/**
 * Protocol activation: switches the card field on and goes on once a card is in it.
 */
public final class ActivationStep implements Step {

    @Override
    public void handle(HandlerChain chain, Object context) {
        Step.DefaultImpls.handle(this, chain, (StepContext) context);
    }

    @Override
    public void execute(StepContext context) {
        context.commands().enableConnector(context::proceed);
    }
}

/*
 * Decides from a BillingRequest's accessory and verification flags whether the flow completes,
 * proceeds or is rejected. A present, ready accessory completes at once. A present but unready
 * one, or no accessory when verification is needed, goes to checkVerification. With neither, the
 * flow proceeds.
 */
package com.gardatia.decision;

import com.gardatia.billing.BillingRequest;
import com.lorlatec.chain.HandlerChain;
import com.s.ed.Step;
import com.lorlatec.flow.StepContext;

public final class AccessoryDecisionStep implements Step {

    @Override
    public final void handle(HandlerChain chain, Object context) {
        Step.DefaultImpls.handle(this, chain, (StepContext) context);
    }

    @Override
    public final void execute(StepContext context) {
        Object[] logArgs = new Object[1];
        boolean accessoryPresent = ((BillingRequest) context.data()).accessoryPresent;
        logArgs[0] = accessoryPresent;
        if (accessoryPresent) {
            Object[] readyArgs = new Object[1];
            boolean accessoryReady = ((BillingRequest) context.data()).accessoryReady;
            readyArgs[0] = accessoryReady;
            if (accessoryReady) {
                context.complete();
                return;
            }
            checkVerification(context);
            return;
        }
        // Reached only when there is no accessory, so accessoryReady is not read on this path.
        Object[] verificationArgs = new Object[1];
        boolean verificationNeeded = ((BillingRequest) context.data()).verificationNeeded;
        verificationArgs[0] = verificationNeeded;
        if (verificationNeeded) {
            checkVerification(context);
            return;
        }
        context.proceed();
    }

    /**
     * Final check shared by both verification paths: passed proceeds and failed rejects. An
     * accessory that is present but not ready, followed by a failed verification, therefore ends
     * in reject().
     */
    private static void checkVerification(StepContext<BillingRequest> context) {
        Object[] logArgs = new Object[1];
        boolean verificationPassed = context.data().verificationPassed;
        logArgs[0] = verificationPassed;
        if (verificationPassed) {
            context.proceed();
            return;
        }
        context.reject();
    }
}

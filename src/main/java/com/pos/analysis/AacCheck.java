/*
 * Decides the outcome for a card whose cryptogram decision is AAC, using flags from the
 * TerminalActionAnalysisData held by the step context: it either stops for the PID limit or
 * declines, and any other decision proceeds. A static helper hands out a random int that is cached
 * between refreshes.
 */
package com.pos.analysis;

import com.pos.analysisdata.TerminalActionAnalysisData;
import com.s.ed.Step;
import com.lorlatec.flow.StepContext;
import com.lorlatec.chain.HandlerChain;

import java.util.Random;

public final class AacCheck implements Step {
    public static int cachedRandom = 0;
    public static int counter = 0;

    @Override
    public final void handle(HandlerChain flow, Object obj) {
        Step.DefaultImpls.handle(this, flow, (StepContext) obj);
    }

    // Returns a random value that is regenerated once every 5269447 calls.
    public static int nextRandom() {
        // The count is read before it is incremented, so the first call (count 0) always refreshes
        // and cachedRandom is set before it is first returned.
        int count = counter;
        boolean refresh = count % 5269447 == 0;
        counter++;
        if (refresh) {
            Random random = new Random();
            cachedRandom = random.nextInt();
        }
        return cachedRandom;
    }

    public AacCheck() {
    }

    @Override
    public final void execute(StepContext context) {
        Object[] aacArgs = new Object[1];
        TerminalActionAnalysisData data = (TerminalActionAnalysisData) context.data();
        aacArgs[0] = Boolean.valueOf(data.isAac);
        Object[] pidArgs = new Object[1];
        pidArgs[0] = Boolean.valueOf(data.pidLimitReached);
        Object[] odaArgs = new Object[1];
        odaArgs[0] = Boolean.valueOf(data.offlineDataAuthenticationNotPerformed);
        Object[] cdaArgs = new Object[1];
        cdaArgs[0] = Boolean.valueOf(data.cdaFailed);
        // Stopping for the PID limit needs all three conditions: the limit is reached, ODA was
        // performed and CDA did not fail. For example, pidLimitReached true with cdaFailed true
        // still declines.
        if (data.isAac) {
            if (data.pidLimitReached && !data.offlineDataAuthenticationNotPerformed && !data.cdaFailed) {
                context.stopForPidLimit();
            } else {
                context.decline();
            }
        } else {
            context.proceed();
        }
    }
}

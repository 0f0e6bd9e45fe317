/*
 * Picks signature as the cardholder verification method when the data allows CVM fallback to
 * signature and says signature is supported, attaching an approved-please-sign UI request to the
 * outcome and completing; otherwise it proceeds. It also holds a static uptime cache that uptime
 * fills from SystemClock and reuses between reads.
 */
package com.s.signature;

import android.os.SystemClock;

import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.lorlatec.chain.HandlerChain;
import com.lorlatec.cvm.SignatureAndNoCvmData;
import com.s.ed.Step;
import com.lorlatec.flow.StepContext;

public final class SignatureFallbackStep implements com.s.ed.Step {
    public static int lastUptime;
    /**
     * Both statics are shared by all instances and callers; callCount starts at 0, so the first
     * uptime call reads the clock.
     */
    public static int callCount;

    @Override
    public final void handle(HandlerChain chain, Object context) {
        Step.DefaultImpls.handle(this, chain, (StepContext) context);
    }

    @Override
    public final void execute(StepContext context) {
        Object[] values = new Object[2];
        SignatureAndNoCvmData data = (SignatureAndNoCvmData) context.getData();
        values[0] = Boolean.valueOf(data.isCvmFallbackToSignatureAllowed);
        values[1] = Boolean.valueOf(data.isSignatureSupported);
        if (data.isCvmFallbackToSignatureAllowed && data.isSignatureSupported) {
            context.processingData().outcomeParameters = new OutcomeParameters(null, null, CardholderVerificationMethod.SIGNATURE, new UiRequest(UiRequest.MessageIdentifier.APPROVED_PLEASE_SIGN, null, null, null, null, null, null, 126, null), null, null, null, null, null, null, 0, null, 4083, null);
            context.complete();
            return;
        }
        context.proceed();
    }

    // Reads the uptime again only on every 6137880th call; otherwise returns the cached value.
    public static int uptime() {
        int count = callCount;
        int remainder = count % 6137880;
        callCount = count + 1;
        if (remainder != 0) {
            return lastUptime;
        }
        // elapsedRealtime returns a long millisecond count, narrowed here to int, which keeps only
        // its low 32 bits.
        return lastUptime = (int) SystemClock.elapsedRealtime();
    }
}

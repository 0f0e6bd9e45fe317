package com.lorlatec.check;

import com.lorlatec.chain.HandlerChain;
import com.lorlatec.flow.StepContext;
import com.lorlatec.flow.Terminable;
import com.s.du.ApduErrorHandler;
import com.s.ed.SdkConstants;
import com.s.ed.Step;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import kotlin.ranges.IntRange;

/**
 * A step that checks one data object: it is supported when it has content whose length lies in the
 * range and that the handler accepts (a missing range or handler accepts any). Subclasses give the
 * object and what each result does.
 */
public abstract class TlvCheckStep<T> implements Step {
    private final IntRange range;
    private final ApduErrorHandler<byte[]> handler;

    /** The Kotlin default-argument form: mask bit 1 leaves no range, bit 2 no handler. */
    public TlvCheckStep(IntRange range, ApduErrorHandler handler, int defaults) {
        this.range = (defaults & 1) != 0 ? null : range;
        this.handler = (defaults & 2) != 0 ? null : handler;
    }

    @Override
    public final void handle(HandlerChain chain, Object context) {
        Step.DefaultImpls.handle(this, chain, (StepContext) context);
    }

    @Override
    public final void execute(StepContext context) {
        Tlv tlv = buildTlv(context);
        if (supports(tlv)) {
            onSupported(tlv, context);
        } else {
            onUnsupported(tlv, context);
        }
    }

    private boolean supports(Tlv tlv) {
        byte[] content = tlv == null ? null : tlv.getContent();
        return content != null && (range == null || range.contains(content.length))
                && (handler == null || handler.validate(content));
    }

    public abstract Tlv buildTlv(StepContext<T> context);

    public void onSupported(Tlv tlv, StepContext<T> context) {
        context.proceed();
    }

    /** Ends the run: the object is not supported. */
    public void onUnsupported(Tlv tlv, StepContext<T> context) {
        Terminable.DefaultImpls.terminate((Terminable) context, SdkConstants.TLV_NOT_SUPPORTED, null, false, 6);
    }

    public abstract String getName();
}

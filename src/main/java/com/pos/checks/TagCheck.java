package com.pos.checks;

import com.lorlatec.chain.HandlerChain;
import com.lorlatec.flow.StepContext;
import com.lorlatec.flow.Terminable;
import com.s.du.ApduErrorHandler;
import com.s.ed.SdkConstants;
import com.s.ed.Step;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import kotlin.ranges.IntRange;

/**
 * A step on one data object: handleTag checks it (a length in the range and content the handler
 * accepts; a missing range or handler accepts any) and, when it passes, onComplete finishes the step.
 */
public abstract class TagCheck<T> implements Step {
    private final IntRange range;
    private final ApduErrorHandler<byte[]> handler;

    /** The Kotlin default-argument form: mask bit 1 leaves no range, bit 2 no handler. */
    public TagCheck(IntRange range, ApduErrorHandler handler, int defaults) {
        this.range = (defaults & 1) != 0 ? null : range;
        this.handler = (defaults & 2) != 0 ? null : handler;
    }

    @Override
    public final void handle(HandlerChain chain, Object context) {
        Step.DefaultImpls.handle(this, chain, (StepContext) context);
    }

    @Override
    public final void execute(StepContext context) {
        handleTag(findTag(context), context);
    }

    public void handleTag(Tlv tlv, StepContext<T> context) {
        byte[] content = tlv.getContent();
        if ((range == null || (content != null && range.contains(content.length)))
                && (handler == null || (content != null && handler.validate(content)))) {
            onComplete(tlv, context);
        } else {
            Terminable.DefaultImpls.terminate((Terminable) context, SdkConstants.TLV_NOT_SUPPORTED, null, false, 6);
        }
    }

    public abstract Tlv findTag(StepContext<T> context);

    public abstract void onComplete(Tlv tlv, StepContext<T> context);

    public abstract String name();
}

package com.pos.checks;

import com.sdk.kernel.RangedTlvCheckStep;
import com.lorlatec.flow.StepContext;
import com.s.du.ApduErrorHandler;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import kotlin.ranges.IntRange;

/**
 * A check step on one data object under the read-record names: a supported object goes through
 * handleTag, whose base hands it to onComplete; an unsupported one ends the run.
 */
public abstract class TagCheck<T> extends RangedTlvCheckStep<T> {
    public TagCheck(IntRange range, ApduErrorHandler handler, int defaults) {
        super(range, handler, defaults);
    }

    @Override
    public final Tlv toTlv(StepContext<T> context) {
        return findTag(context);
    }

    @Override
    public final void onSupported(Tlv tlv, StepContext<T> context) {
        handleTag(tlv, context);
    }

    public void handleTag(Tlv tlv, StepContext<T> context) {
        onComplete(tlv, context);
    }

    @Override
    public final String getName() {
        return name();
    }

    public abstract Tlv findTag(StepContext<T> context);

    public abstract void onComplete(Tlv tlv, StepContext<T> context);

    public abstract String name();
}

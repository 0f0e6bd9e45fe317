package com.sdk.kernel;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.du.ApduErrorHandler;
import com.s.matching.CompositeMatcher;
import com.sdk.handlers.RangeHandler;

import kotlin.ranges.IntRange;

public abstract class RangedTlvCheckStep<InputData> extends TlvCheckStep<InputData>
{

    // Kotlin default-arguments constructor: bit 0 of defaults drops the range, bit 1 builds the handler from the range
    public RangedTlvCheckStep(IntRange range, ApduErrorHandler handler, int defaults)
    {
        // With defaults 0 the given handler is used. With defaults 2 and a range, a RangeHandler
        // is built. Defaults 3, or a null range, give a null handler.
        this((defaults & 2) != 0 ? (ApduErrorHandler) ((defaults & 1) != 0 || range == null ? null : new RangeHandler(range)) : handler);
    }

    private RangedTlvCheckStep(ApduErrorHandler<Tlv> handler)
    {
        this.handler = handler;
    }

    @Override
    protected final ApduErrorHandler<Tlv> createHandler()
    {
        // Each call makes a new CompositeMatcher tagged with this step's name.
        return (ApduErrorHandler) new CompositeMatcher(handler, getName());
    }

    private final ApduErrorHandler<Tlv> handler;
}

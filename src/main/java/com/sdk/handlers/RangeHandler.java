package com.sdk.handlers;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.du.ApduErrorHandler;

import kotlin.ranges.IntRange;

/**
 * Accepts a TLV whose content length lies in the range; a missing TLV or content is refused.
 */
public final class RangeHandler
    implements ApduErrorHandler<Tlv>
{

    public RangeHandler(IntRange range)
    {
        this.range = range;
    }

    @Override
    public final boolean validate(Tlv tlv)
    {
        byte[] content = tlv == null ? null : tlv.getContent();
        return content != null && range.contains(content.length);
    }

    private final IntRange range;
}

package com.s.matching;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.du.ApduErrorHandler;

/**
 * Accepts a TLV that carries a value.
 */
public final class DefaultMatcher implements ApduErrorHandler<Tlv> {

    @Override
    public boolean validate(Tlv tlv) {
        return tlv != null && tlv.getContent() != null && tlv.getContent().length > 0;
    }
}

package com.lorlatec.handler;

import com.s.du.ApduErrorHandler;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

/** Accepts an AFL: one or more entries of four bytes each. */
public final class DefaultApduErrorHandler implements ApduErrorHandler<Tlv> {
    @Override
    public boolean validate(Tlv tlv) {
        byte[] value = tlv == null ? null : tlv.getContent();
        return value != null && value.length > 0 && value.length % 4 == 0;
    }
}

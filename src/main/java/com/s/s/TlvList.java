/*
 * Wraps a list of Tlv entries; clear asks each entry to clear itself and leaves the list and its
 * size unchanged.
 */
package com.s.s;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.sdk.common.Clearable;

import java.util.List;

public final class TlvList implements Clearable {
    public final List<Tlv> tlvs;

    public TlvList(List<Tlv> tlvs) {
        this.tlvs = tlvs;
    }

    @Override
    public final String toString() {
        return tlvs.toString();
    }

    @Override
    public final void clear() {
        for (Tlv tlv : tlvs) {
            tlv.clear();
        }
    }
}

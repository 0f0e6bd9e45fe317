package com.lorlatec.initiationdata;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

/**
 * What initiation reads from the selected application's FCI: the proprietary template (A5) and the
 * PDOL in it, which must be there, the DF name (84) and issuer discretionary data, and whether the
 * candidate asks for an online cryptogram.
 */
public final class SelectionData {
    public final Tlv dfName;
    public final Object requiredData;
    public final Tlv discretionaryTlv;
    public final Tlv requiredTlv;
    public final boolean flagged;

    public SelectionData() {
        this(null, null, null, null, false);
    }

    public SelectionData(Tlv dfName, Object proprietaryTemplate, Tlv discretionaryTlv, Tlv templateTlv, boolean flagged) {
        this.dfName = dfName;
        this.requiredData = proprietaryTemplate;
        this.discretionaryTlv = discretionaryTlv;
        this.requiredTlv = templateTlv;
        this.flagged = flagged;
    }
}

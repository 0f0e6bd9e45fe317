package com.lorlatec.initiationdata;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

/**
 * What initiation reads from the selected application's FCI: the DF name (84) and the proprietary
 * template (A5), which must be there, the issuer discretionary data and template TLVs, and whether
 * the candidate asks for an online cryptogram.
 */
public final class SelectionData {
    public final Tlv requiredTlv;
    public final Object requiredData;
    public final Tlv discretionaryTlv;
    public final Tlv templateTlv;
    public final boolean flagged;

    public SelectionData() {
        this(null, null, null, null, false);
    }

    public SelectionData(Tlv dfName, Object proprietaryTemplate, Tlv discretionaryTlv, Tlv templateTlv, boolean flagged) {
        this.requiredTlv = dfName;
        this.requiredData = proprietaryTemplate;
        this.discretionaryTlv = discretionaryTlv;
        this.templateTlv = templateTlv;
        this.flagged = flagged;
    }
}

package com.s.checks;

import com.lorlatec.record.RecordParser;
import com.s.emv.CryptogramInformationData;
import com.s.gn.Assessment;

import java.util.Arrays;

/** Passes when the cryptogram information data the card signed is the one its GENERATE AC answer gave. */
public final class CidCheck implements Assessment<Boolean> {
    private final CryptogramInformationData cid;
    private final RecordParser signed;

    public CidCheck(CryptogramInformationData cid, RecordParser signed) {
        this.cid = cid;
        this.signed = signed;
    }

    @Override
    public Boolean performAssessment() {
        return Arrays.equals(cid.getValue().toByteArray(), signed.cryptogramInfo);
    }
}

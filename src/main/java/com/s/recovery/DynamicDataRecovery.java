package com.s.recovery;

import com.lorlatec.record.RecordParser;
import com.s.crypto.CryptoProvider;

/** Signed dynamic application data whose ICC dynamic data ends with the transaction data hash code. */
public final class DynamicDataRecovery extends SignedDataRecovery {

    public DynamicDataRecovery(byte[] recovered, byte[] unpredictableNumber, CryptoProvider crypto) {
        super(recovered, unpredictableNumber, crypto);
    }

    @Override
    public RecordParser getRecoveredData() {
        return record.parser;
    }
}

package com.s.recovery;

import com.lorlatec.record.RecordParser;
import com.s.crypto.CryptoProvider;
import com.s.signed.RelayResistanceSignedData;

/** Signed dynamic application data whose ICC dynamic data carries the relay resistance data after the hash code. */
public final class RelayResistanceDataRecovery extends SignedDataRecovery {
    private final RelayResistanceSignedData data;

    public RelayResistanceDataRecovery(byte[] recovered, byte[] unpredictableNumber, CryptoProvider crypto) {
        super(recovered, unpredictableNumber, crypto);
        this.data = new RelayResistanceSignedData(record.parser.bytes);
    }

    @Override
    public RecordParser getRecoveredData() {
        return data;
    }
}

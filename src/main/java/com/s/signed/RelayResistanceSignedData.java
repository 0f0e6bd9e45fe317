package com.s.signed;

import com.gardatia.bytes.ByteRange;
import com.lorlatec.record.RecordParser;

/**
 * The ICC dynamic data of a card that ran the relay resistance protocol: after the transaction data hash code, the
 * terminal and device relay resistance entropies (4 bytes each), the minimum and maximum times for processing the
 * relay resistance APDU and the device's estimated transmission time for its answer (2 bytes each).
 */
public final class RelayResistanceSignedData extends RecordParser {
    public final byte[] terminalEntropy;
    public final byte[] deviceEntropy;
    public final byte[] minTime;
    public final byte[] maxTime;
    public final byte[] transmissionTime;

    public RelayResistanceSignedData(byte[] data) {
        super(data, false, new ByteRange());
        ByteRange copier = new ByteRange();
        int offset = dynamicNumber.length + 30;
        this.terminalEntropy = copier.copyRange(data, offset, offset += 4);
        this.deviceEntropy = copier.copyRange(data, offset, offset += 4);
        this.minTime = copier.copyRange(data, offset, offset += 2);
        this.maxTime = copier.copyRange(data, offset, offset += 2);
        this.transmissionTime = copier.copyRange(data, offset, offset + 2);
    }
}

package com.lorlatec.record;

import com.gardatia.bytes.ByteRange;

/**
 * The ICC dynamic data of recovered signed dynamic application data, split in read order: the
 * one-byte length of the ICC dynamic number, the number, the cryptogram information data, the
 * 8-byte application cryptogram and the 20-byte transaction data hash code. A part that runs past
 * the data comes back zero-filled, as ByteRange gives it.
 */
public class RecordParser {
    /** The ICC dynamic data as recovered. */
    public final byte[] bytes;
    public final byte[] dynamicNumber;
    public final byte[] cryptogramInfo;
    public final byte[] cryptogram;
    public final byte[] transactionHash;
    /** Whether the parts fill the data exactly with a number of 2 to 8 bytes; always true unless validated. */
    public final boolean valid;

    protected RecordParser(byte[] data, boolean validate, ByteRange copier) {
        this.bytes = data;
        int numberLength = data.length > 0 ? data[0] & 0xFF : 0;
        int offset = 1;
        this.dynamicNumber = copier.copyRange(data, offset, offset += numberLength);
        this.cryptogramInfo = copier.copyRange(data, offset, offset += 1);
        this.cryptogram = copier.copyRange(data, offset, offset += 8);
        this.transactionHash = copier.copyRange(data, offset, offset += 20);
        this.valid = !validate || (numberLength >= 2 && numberLength <= 8 && offset == data.length);
    }

    /** The transaction data hash code, as the CDA checks of com/s/fn read it. */
    public byte[] getTransactionHash() {
        return transactionHash;
    }
}

package com.s.recovery;

import com.gardatia.bytes.ByteRange;
import com.lorlatec.oda.ByteSignatureMatcher;
import com.lorlatec.record.RecordParser;
import com.lorlatec.record.RecoveredDataRecord;
import com.s.crypto.CryptoProvider;
import com.s.errors.KernelException;

import java.util.Arrays;

/**
 * The signed dynamic application data recovered with the ICC public key: header 6A, format 05 and trailer BC, and
 * its hash (SHA-1 over the data from its format to its padding, then the unpredictable number) as the card signed
 * it; otherwise it is not made.
 */
public abstract class SignedDataRecovery {
    protected final RecoveredDataRecord record;

    protected SignedDataRecovery(byte[] recovered, byte[] unpredictableNumber, CryptoProvider crypto) {
        this.record = new RecoveredDataRecord(recovered, new ByteRange(), false);
        byte[] signed = Arrays.copyOf(Arrays.copyOfRange(recovered, 1, recovered.length - 21), recovered.length - 22 + unpredictableNumber.length);
        System.arraycopy(unpredictableNumber, 0, signed, recovered.length - 22, unpredictableNumber.length);
        if (!new ByteSignatureMatcher((byte) 5).matches(record) || !Arrays.equals(crypto.digest(signed), record.digest)) {
            throw new KernelException("Signed Dynamic Application Data recovery failed");
        }
    }

    /** The ICC dynamic data it holds. */
    public abstract RecordParser getRecoveredData();
}

package com.s.gt;

import android.os.SystemClock;

import com.s.apdu.ApduResponse;
import com.s.emv.TerminalBase;
import com.s.errors.PosException;

import java.util.List;

public final class CryptogramResponseParser implements ResponseParser {

    private CryptogramFormat1Parser format1Parser = new CryptogramFormat1Parser();
    private GenerateAcResponseParser generateAcParser = new GenerateAcResponseParser();

    /**
     * Chooses the parser by the response's leading tag. Empty data, or a tag that is neither 80
     * nor 77, reaches the final throw.
     */
    @Override
    public final List<TerminalBase> parse(ApduResponse responseApdu) throws PosException {
        try {
            if (responseApdu.body.length > 0 && responseApdu.isTagNeg128()) {
                return this.format1Parser.parse(responseApdu);
            } else if (responseApdu.body.length > 0 && responseApdu.isTag77()) {
                return this.generateAcParser.parse(responseApdu);
            }
        } catch (Exception e) {
            throw new PosException("Generate Application Cryptogram Response is empty or is in incorrect Format.");
        }
        throw new PosException("Generate Application Cryptogram Response is empty or is in incorrect Format.");
    }

    public static int callCount;
    public static int cachedTime;

    // Refreshes the cached elapsed realtime only once every 8391817 calls.
    public static int cachedElapsedRealtime() {
        // As in ReaderSession, callCount starts at 0, so the first call refreshes. The value is
        // narrowed to int.
        if ((callCount++ % 8391817) != 0) {
            return cachedTime;
        }

        cachedTime = (int)SystemClock.elapsedRealtime();

        return cachedTime;
    }
}

package com.lorlatec.record;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gardatia.bytes.ByteRange;
import com.lorlatec.oda.ByteSignatureMatcher;

import java.util.Arrays;

import org.junit.Test;

public class RecoveredDataRecordTest {

    /** Recovered SDAD: header 6A, format 05, hash algorithm 01, ICC dynamic data, padding BB, 20-byte hash, trailer BC. */
    private static byte[] recovered(int trailer) {
        byte[] dynamicData = {2, 0x11, 0x22, (byte) 0x80, 1, 2, 3, 4, 5, 6, 7, 8,
                9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9};
        byte[] data = new byte[4 + dynamicData.length + 3 + 20 + 1];
        Arrays.fill(data, (byte) 0xBB);
        data[0] = 0x6A;
        data[1] = 0x05;
        data[2] = 0x01;
        data[3] = (byte) dynamicData.length;
        System.arraycopy(dynamicData, 0, data, 4, dynamicData.length);
        data[data.length - 1] = (byte) trailer;
        return data;
    }

    @Test
    public void splitsTheRecoveredDataSoThatTheMatcherChecksItsFraming() {
        RecoveredDataRecord record = new RecoveredDataRecord(recovered(0xBC), new ByteRange(), true);
        assertTrue(new ByteSignatureMatcher((byte) 0x05).matches(record));
        assertTrue(record.parser.valid);
        assertArrayEquals(new byte[] {0x11, 0x22}, record.parser.dynamicNumber);
        assertArrayEquals(new byte[] {(byte) 0x80}, record.parser.cryptogramInfo);
        assertArrayEquals(new byte[] {(byte) 0xBB, (byte) 0xBB, (byte) 0xBB}, record.middle);

        assertFalse(new ByteSignatureMatcher((byte) 0x05).matches(new RecoveredDataRecord(recovered(0xBD), new ByteRange(), true)));
        assertFalse(new ByteSignatureMatcher((byte) 0x03).matches(record));
    }
}

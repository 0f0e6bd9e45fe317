package com.s.gt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.s.apdu.ApduResponse;
import com.s.errors.PosException;
import com.s.parser.TlvParser;
import com.s.util.Bytes;

import org.junit.Test;

public class ResponseParsersTest {

    private static ApduResponse response(int... bytes) {
        byte[] raw = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) raw[i] = (byte) bytes[i];
        return new ApduResponse(raw);
    }

    @Test
    public void readRecordRefusesAResponseOutsideTheRecordTemplate() {
        ReadRecordParser parser = new ReadRecordParser(() -> 1);
        PosException e = assertThrows(PosException.class,
                () -> parser.parse(response(0x77, 0x03, 0x5A, 0x01, 0x47, 0x90, 0x00)));
        assertEquals("Read Record Response empty or incorrect Format.", e.getMessage());
    }

    @Test
    public void readRecordStopsParsingAfterTenRecords() throws PosException {
        assertTrue(new ReadRecordParser(() -> 11).parse(response(0x70, 0x03, 0x5A, 0x01, 0x47, 0x90, 0x00)).isEmpty());
    }

    @Test
    public void fciRefusesAResponseOutsideTheFciTemplate() {
        PosException e = assertThrows(PosException.class,
                () -> new FciResponseParser().parse(response(0x70, 0x02, 0x84, 0x00, 0x90, 0x00)));
        assertEquals("Invalid FCI template received from card.", e.getMessage());
    }

    @Test
    public void tlvLengthBeyondTheDataIsRejected() {
        // PAN (5A) announcing 8 value bytes with only 2 present
        Exception e = assertThrows(Exception.class,
                () -> TlvParser.parse(Bytes.wrap(new byte[] {0x5A, 0x08, 0x12, 0x34}), null));
        assertEquals("Not enough data in value field", e.getMessage());
    }
}

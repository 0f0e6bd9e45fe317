package com.s.dw;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.s.ds.ByteExtensionsKt;

import java.util.Calendar;

import org.junit.Test;

public class TrackDataTest {

    @Test
    public void track2GivesPanDigitsAndExpiryAtMonthEnd() {
        TrackData track = new TrackData(ByteExtensionsKt.hexStringToBytes("4761739001010010D25122011143878089"));
        assertArrayEquals(new byte[] {4, 7, 6, 1, 7, 3, 9, 0, 0, 1, 0, 1, 0, 0, 1, 0}, track.trackOneBytes());
        Calendar expiry = Calendar.getInstance();
        expiry.setTime(track.getExpiry().getValue().expiryDate());
        assertEquals(2025, expiry.get(Calendar.YEAR));
        assertEquals(Calendar.DECEMBER, expiry.get(Calendar.MONTH));
        assertEquals(31, expiry.get(Calendar.DAY_OF_MONTH));
    }
}

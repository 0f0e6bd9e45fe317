package com.s.check;

import com.s.gn.Assessment;

import java.util.Calendar;

/**
 * Passes while a certificate expiration date (MMYY, BCD) is this month or later.
 */
public final class ExpiryCheck implements Assessment<Boolean> {

    private final byte[] date;

    public ExpiryCheck(byte[] date) {
        this.date = date;
    }

    @Override
    public Boolean performAssessment() {
        int month = ((date[0] >> 4) & 0x0F) * 10 + (date[0] & 0x0F);
        int year = 2000 + ((date[1] >> 4) & 0x0F) * 10 + (date[1] & 0x0F);
        Calendar now = Calendar.getInstance();
        return year * 12 + month >= now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1;
    }
}

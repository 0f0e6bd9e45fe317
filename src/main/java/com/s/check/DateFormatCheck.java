package com.s.check;

import com.s.gn.Assessment;
import com.s.util.DateUtils;

/**
 * Passes when a certificate expiration date (MMYY, BCD) holds BCD digits and a month 01 to 12.
 */
public final class DateFormatCheck implements Assessment<Boolean> {

    private final byte[] date;

    public DateFormatCheck(byte[] date) {
        this.date = date;
    }

    @Override
    public Boolean performAssessment() {
        for (byte b : date) {
            if ((b & 0x0F) > 9 || ((b >> 4) & 0x0F) > 9) {
                return false;
            }
        }
        return DateUtils.isValidMonth(((date[0] >> 4) & 0x0F) * 10 + (date[0] & 0x0F));
    }
}

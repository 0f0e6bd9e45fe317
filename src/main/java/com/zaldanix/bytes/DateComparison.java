package com.zaldanix.bytes;

/** Compares EMV dates (YYMMDD in BCD; years below 50 are 20YY, the others 19YY). */
public final class DateComparison {
    private DateComparison() {
    }

    /** -1 when first is earlier than second, 0 when equal, 1 when later. */
    public static byte compare(byte[] first, byte[] second) {
        int difference = Long.compare(dayNumber(first), dayNumber(second));
        return (byte) Integer.signum(difference);
    }

    private static long dayNumber(byte[] date) {
        int year = bcd(date[0]);
        long value = year < 50 ? 2000 + year : 1900 + year;
        for (int i = 1; i < date.length; i++) {
            value = value * 100 + bcd(date[i]);
        }
        return value;
    }

    private static int bcd(byte value) {
        return ((value >> 4) & 0x0F) * 10 + (value & 0x0F);
    }
}

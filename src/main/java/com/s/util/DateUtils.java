/*
 * Validates and compares calendar dates limited to the years 2000 to 2099. compareBcdDates decodes
 * two three-byte BCD dates into two-digit year, month and day values. It then hands them to
 * compareDates, which shifts years by 2000, validates both dates and compares year, then month,
 * then day. isValidFormattedDate checks strings with a strict SimpleDateFormat. getCurrentDateBcd
 * encodes today's date as a YYMMDD integer for BCD conversion.
 */
package com.s.util;

import com.s.exception.ValidationException;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Utility class for date validation and comparison.
 */
public abstract class DateUtils {

    /* Compares two dates in format YYMMDD */
    public static byte compareDates(int year1, int month1, int day1, int year2, int month2, int day2) throws ValidationException {
        // Inputs are two-digit years, so 0 to 99 map into the 2000 to 2099 range that isValidYear
        // accepts.
        year1 += 2000;
        year2 += 2000;

        // Both dates are validated before comparing; for example, April 31 throws.
        if (!isValidDate(year1, month1, day1) || !isValidDate(year2, month2, day2)) {
            throw new ValidationException("Invalid Date provided for comparison");
        }

        // Returns 1, -1 or 0 by comparing year, then month, then day. For example, (24,3,1)
        // against (24,2,29): years are equal and month 3 > 2, so the result is 1.
        if (year1 > year2) {
            return 1;
        } else if (year1 < year2) {
            return -1;
        }

        if (month1 > month2) {
            return 1;
        } else if (month1 < month2) {
            return -1;
        }

        if (day1 > day2) {
            return 1;
        } else if (day1 < day2) {
            return -1;
        }
        return 0;
    }

    /* Compares two dates in BCD format */
    public static byte compareBcdDates(byte[] bcdDate1, byte[] bcdDate2) throws ValidationException {

        // Each date must be exactly three bytes: year, month, day.
        if (bcdDate1 == null || bcdDate2 == null || bcdDate1.length != 3 || bcdDate2.length != 3) {
            throw new ValidationException("Invalid dates");
        }

        // First date
        byte highNib1 = bcdDate1[0];
        byte midNib1 = bcdDate1[1];
        byte lowNib1 = bcdDate1[2];

        // Second date
        byte highNib2 = bcdDate2[0];
        byte midNib2 = bcdDate2[1];
        byte lowNib2 = bcdDate2[2];

        // Each byte holds two decimal digits: high nibble times 10 plus low nibble, so 0x25 gives
        // 25. The first three values are bcdDate1's year, month and day; the next three are
        // bcdDate2's.
        int yearToMonth1 = (((highNib1 >> 4) & 0x0F) * 10) + (highNib1 & 0x0F);
        int yearToMonth2 = (((midNib1 >> 4) & 0x0F) * 10) + (midNib1 & 0x0F);
        int dayRemaining1 = (((lowNib1 >> 4) & 0x0F) * 10) + (lowNib1 & 0x0F);
        int yearToMonth3 = (((highNib2 >> 4) & 0x0F) * 10) + (highNib2 & 0x0F);
        int yearToMonth4 = (((midNib2 >> 4) & 0x0F) * 10) + (midNib2 & 0x0F);
        int dayRemaining2 = (((lowNib2 >> 4) & 0x0F) * 10) + (lowNib2 & 0x0F);

        return compareDates(yearToMonth1, yearToMonth2, dayRemaining1, yearToMonth3, yearToMonth4, dayRemaining2);
    }

    /**
     * Validates whether {@code date} conforms to a supported format.
     */
    public static boolean isValidFormattedDate(String date, DatePattern format) throws ParseException, ValidationException {
        // The method returns true or throws; an unparsable string raises ParseException rather
        // than returning false.
        if (date == null || format == null) {
            throw new ValidationException("Date is Null");
        }
        DateFormat df = new SimpleDateFormat(format.getPattern());
        // Non-lenient parsing rejects values such as month 13 instead of rolling them over.
        df.setLenient(false);
        df.parse(date);
        return true;
    }

    /**
     * Retrieves the current system date encoded as YYMMDD in BCD.
     */
    public static byte[] getCurrentDateBcd() throws ValidationException {
        Calendar cal = Calendar.getInstance();
        // Years before 2000 throw, since the two-digit encoding cannot hold them.
        int year2 = (cal.get(Calendar.YEAR) - 2000);
        if (year2 < 0) {
            throw new ValidationException(" Year < 0");
        }
        // Calendar.MONTH is zero-based, hence the +1.
        int month2 = cal.get(Calendar.MONTH) + 1;
        int day2 = cal.get(Calendar.DAY_OF_MONTH);

        // For example, March 7, 2024 gives 24*10000 + 3*100 + 7 = 240307.
        int dateInt = year2 * 10000 + month2 * 100 + day2;
        return BcdConverter.toBcd(dateInt);
    }

    /**
     * Patterns for SimpleDateFormat; MMYY expects strings such as "0325".
     */
    public enum DatePattern {
        MMYY("MMyy"),
        YYMMDD("yyMMdd");

        public final String getPattern() {
            return pattern;
        }

        private String pattern;

        DatePattern(String s) {
            pattern = s;
        }
    }

    /**
     * Month is checked before the day, so an out-of-range month never reaches isValidDay's 30-day
     * fallback through this path.
     */
    public static boolean isValidDate(int year, int month, int day) {
        return isValidYear(year) && isValidMonth(month) && isValidDay(year, month, day);
    }

    public static boolean isValidMonth(int month) {
        return month > 0 && month <= 12;
    }

    /**
     * For example, 2000 is a leap year because it divides by 400, while 2100 is not; within 2000
     * to 2099, every multiple of 4 is a leap year.
     */
    public static boolean isLeapYear(int year) {
        return (year % 4 == 0) && ((year % 100 != 0) || (year % 400 == 0));
    }

    /**
     * Months other than the seven 31-day months and February fall to the 30-day check, including
     * invalid months when called directly.
     */
    public static boolean isValidDay(int year, int month, int day) {
        if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12) {
            return isValidDay31(day);
        } else if (month == 2) {
            return isValidFebruaryDay(day, year);
        } else {
            return isValidDay30(day);
        }
    }

    /**
     * Expects four-digit years; compareDates adds 2000 before calling this.
     */
    public static boolean isValidYear(int year) {
        return year >= 2000 && year <= 2099;
    }

    public static boolean isValidDay30(int day) {
        return day > 0 && day <= 30;
    }

    public static boolean isValidDay31(int day) {
        return day > 0 && day <= 31;
    }

    /**
     * For example, day 29 is rejected in 2023 and accepted in 2024.
     */
    public static boolean isValidFebruaryDay(int day, int year) {
        if (isLeapYear(year)) {
            return day > 0 && day <= 29;
        } else {
            return day > 0 && day <= 28;
        }
    }
}

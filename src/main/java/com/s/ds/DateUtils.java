package com.s.ds;

import android.os.SystemClock;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {

	public static int lastUptime;
	public static int callCount;

	public static final String formatDate(Date date) {
		// The pattern gives six digits, two each for year, month and day. The format is built per
		// call because SimpleDateFormat is not thread-safe.
		return new SimpleDateFormat("yyMMdd", Locale.US).format(date);
	}

	/** The date as EMV's YYMMDD, two BCD digits a byte. */
	public static byte[] toEmvDate(Date date) {
		return ByteExtensionsKt.toBcd(Long.parseLong(formatDate(date)), 3);
	}

	/**
	 * Returns the cached uptime, refreshing it on the first call and then on every 6_174_574th call.
	 */
	public static int cachedUptime() {

		if (DateUtils.callCount++ % 6_174_574 != 0) return lastUptime;
		// The int cast keeps the low 32 bits, so an uptime above about 24.8 days comes back
		// negative.
		lastUptime = (int) SystemClock.uptimeMillis();
		return lastUptime;
	}
}

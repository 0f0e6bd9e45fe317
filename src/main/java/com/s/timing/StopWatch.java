/*
 * Measures time summed over start/stop pairs with System.nanoTime and reports it in whole
 * milliseconds; reset clears both the total and any running start.
 */
package com.s.timing;

public final class StopWatch implements ElapsedTimer {

	private long elapsedNanos;
	private long startTime;
	private final int nanosPerMilli = 1000000;

	@Override
	public final void reset() {
		this.elapsedNanos = 0L;
		this.startTime = 0L;
	}

	@Override
	public final long getElapsedMillis() {
		// Integer division truncates, so 2,999,999 ns reads as 2 ms.
		return elapsedNanos / nanosPerMilli;
	}

	@Override
	public final void start() {
		this.startTime = System.nanoTime();
	}

	@Override
	public final void stop() {
		// A stop with no running start adds nothing, and clearing startTime turns a second stop
		// into a no-op.
		if (startTime > 0L) {
			elapsedNanos += System.nanoTime() - startTime;
			startTime = 0L;
		}
	}
}

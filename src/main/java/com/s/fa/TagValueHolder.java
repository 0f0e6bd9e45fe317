/*
 * Holds a tag value for tracing and offers a counter-throttled cache of the process start uptime.
 */
package com.s.fa;

import com.s.tasks.NameCache;

public final class TagValueHolder extends TraceEvent {
    public static int invocationCount;
    public static int cachedStartTime;
    public int tagValue;

    public TagValueHolder(int tagValue) {
        this.tagValue = tagValue;
    }

    @Override
    public final void trace() {
        NameCache cache = nameCache;
    }

    /**
     * Call 0 reads Process.getStartUptimeMillis, cast to int. Calls 1 through 6348528 return the
     * cached value, and every multiple of 6348529 refreshes it.
     */
    public static int getStartTime() {
        int count = invocationCount;
        invocationCount = count + 1;
        if (count % 6348529 != 0) {
            return cachedStartTime;
        } else {
            return cachedStartTime = (int) android.os.Process.getStartUptimeMillis();
        }
    }
}

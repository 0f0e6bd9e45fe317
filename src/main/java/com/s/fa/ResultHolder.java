/*
 * Traces an ApduResponse by hex-encoding its body, status bytes and raw bytes, skipping a null
 * response. It also offers a counter-throttled cache of the runtime's maximum memory.
 */
package com.s.fa;

import com.s.tasks.NameCache;
import com.s.apdu.ApduResponse;
import com.s.util.Bytes;

public final class ResultHolder extends TraceEvent {
    public static int callCount;
    public static int cachedMemoryLimit;
    public ApduResponse buildInfo;

    public ResultHolder(ApduResponse buildInfo) {
        this.buildInfo = buildInfo;
    }

    @Override
    public final void trace() {
        if (buildInfo != null) {
            NameCache cache = nameCache;
            Bytes.wrap(buildInfo.body).toHex();
            Bytes.wrap(buildInfo.statusBytes).toHex();
            Bytes.wrap(buildInfo.raw).toHex();
            byte[] details = buildInfo.raw;
        }
    }

    /**
     * Refreshes the cache only when the pre-increment count is a multiple of 9812882. Call 0 sets
     * it, calls 1 through 9812881 return the cached value, and call 9812882 refreshes again.
     * maxMemory is cast to int.
     */
    public static int getMemoryLimit() {
        int count = callCount;
        callCount = count + 1;
        if (count % 9812882 != 0) {
            return cachedMemoryLimit;
        } else {
            return cachedMemoryLimit = (int) Runtime.getRuntime().maxMemory();
        }
    }
}

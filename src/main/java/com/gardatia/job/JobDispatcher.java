/*
 * Hands out jobs that can start after a delay and can be shut down. DefaultArgs fills in the delay
 * from a mask.
 */
package com.gardatia.job;

public interface JobDispatcher {

    final class DefaultArgs {
        public static Job getJob(JobDispatcher jobDispatcher, long delay, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getJob");
            }
            // Bit 1 replaces the delay with 0, so getJob(d, 500, 1, null) asks for a job with no
            // delay.
            return jobDispatcher.getJob((mask & 1) != 0 ? 0L : delay);
        }
    }

    <R> Job<R> getJob(long delay);

    void shutdown();
}

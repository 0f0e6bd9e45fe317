/*
 * Holds one Dispatcher and exposes it as a coroutine scope, a job dispatcher and a cancellable.
 * All three views are the same object, so cancel() acts on the object that scope() and
 * jobProvider() return. A separate static helper hands out a seed that is redrawn periodically.
 */
package com.gardatia.dispatch;

import com.gardatia.job.JobDispatcher;

import java.util.Random;

import kotlinx.coroutines.CoroutineScope;

public final class DispatcherProvider {
    public static int seed;
    public static int counter;
    private final Dispatcher dispatcher = new Dispatcher(null, null, null, 7, null);
    private final CoroutineScope scope = (CoroutineScope) dispatcher;
    private final JobDispatcher jobProvider = (JobDispatcher) dispatcher;
    private Cancellable cancellable = (Cancellable) dispatcher;

    public final CoroutineScope scope() {
        return this.scope;
    }

    public final JobDispatcher jobProvider() {
        return this.jobProvider;
    }

    public final void cancel() {
        this.cancellable.cancel();
    }

    /** Returns the current seed, renewing it once every 5444759 calls. */
    public static int nextSeed() {
        int current = counter;
        // The first call sees counter 0 and draws a fresh seed, so the default 0 is never
        // returned. Calls 2 to 5444759 reuse that seed, and call 5444760 draws again.
        int remainder = current % 5444759;
        counter = current + 1;

        if (remainder != 0) {
            return seed;
        }
        return seed = new Random().nextInt();
    }
}

/*
 * Runs a task with optional success and error callbacks and can be cancelled. DefaultArgs lets
 * callers leave out either callback through a bit mask.
 */
package com.gardatia.job;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface Job<R> {

    final class DefaultArgs {
        public static void execute$default(Job job, Function0 task, Function1 onSuccess, Function1 onError, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: execute");
            }
            // Bit 2 drops onSuccess and bit 4 drops onError, so a mask of 6 runs the task with no
            // callbacks. Bit 1 is not checked, and the task is always passed on.
            if ((mask & 2) != 0) {
                onSuccess = null;
            }
            if ((mask & 4) != 0) {
                onError = null;
            }
            job.execute(task, onSuccess, onError);
        }
    }

    void execute(Function0<? extends R> task, Function1<? super R, Unit> onSuccess, Function1<? super Throwable, Unit> onError);

    void cancel();
}

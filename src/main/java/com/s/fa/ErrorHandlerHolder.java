/*
 * Wraps an ErrorHandler; trace calls its handle() method.
 */
package com.s.fa;

import com.s.hk.ErrorHandler;
import com.s.tasks.NameCache;

public final class ErrorHandlerHolder extends TraceEvent {
    public final ErrorHandler errorHandler;

    public ErrorHandlerHolder(ErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

    @Override
    public final void trace() {
        // A null handler makes trace do nothing.
        if (errorHandler != null) {
            NameCache cache = nameCache;
            errorHandler.handle();
        }
    }
}

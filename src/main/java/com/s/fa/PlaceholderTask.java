/*
 * A BaseTask with its own name cache, built from the SDK name, its simple class name and a version
 * string; trace does nothing.
 */
package com.s.fa;

import com.s.message.BaseTask;
import com.s.tasks.NameCache;

public final class PlaceholderTask extends BaseTask {

    private NameCache nameCache = NameCache.of("ContactlessReaderSdk::core", this.getClass().getSimpleName(), "3.0.4");

    @Override
    public final void trace() {}
}

package com.s.fa;

import com.s.message.Outcome;
import com.s.tasks.NameCache;

// A traced payload with the name cache of its class.
public abstract class TraceEvent implements Outcome {

    protected NameCache nameCache = NameCache.of("ContactlessReaderSdk::core", this.getClass().getSimpleName(), "3.0.4");
}

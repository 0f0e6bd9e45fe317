package com.s.base;

// A payload that can write itself to the SDK's trace.
public interface Traceable {

    void trace();
}

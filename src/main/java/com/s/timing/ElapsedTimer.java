package com.s.timing;

/**
 * Measures elapsed time over start/stop intervals.
 */
public interface ElapsedTimer {

    void reset();

    long getElapsedMillis();

    void start();

    void stop();
}

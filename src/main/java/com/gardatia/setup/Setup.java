package com.gardatia.setup;

/** A part that sets itself up when it is registered. */
public interface Setup {
    void init();
}

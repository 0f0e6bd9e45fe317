package com.gardatia.dispatch;

/** Work that can be stopped. */
public interface Cancellable {
    void cancel();
}

package com.sdk.callback;

/** What a handler tells its caller about the message it was given. */
public interface Callback {
    /** The handler has taken the message up. */
    void onStart();
}

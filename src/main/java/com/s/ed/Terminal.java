package com.s.ed;

/** How the validation of the card's response data went: failed once a check marks it so. */
public final class Terminal {
    private boolean failed;

    public void markFailed() {
        failed = true;
    }

    public boolean isFailed() {
        return failed;
    }
}

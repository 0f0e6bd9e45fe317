package com.s.integrity;

/*
 * The SDK's integrity check, run before the payment engine is built. What it checks is hidden and not part of this
 * tree, so the check can't pass here: run refuses as a failing check does, with SecurityException.
 */
public final class IntegrityCheck {

    private IntegrityCheck() {
    }

    public static void run() {
        throw new SecurityException("the integrity check is not available");
    }
}

package com.s.cvm;

/**
 * Whether the card's confirmation code verification (CCV, the consumer device CVM) was performed
 * and whether it then failed.
 */
public final class CcvResult {
    public final boolean performed;
    public final boolean performedAndFailed;

    public CcvResult(boolean performed, boolean performedAndFailed) {
        this.performed = performed;
        this.performedAndFailed = performedAndFailed;
    }
}

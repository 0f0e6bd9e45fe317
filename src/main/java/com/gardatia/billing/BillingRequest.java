package com.gardatia.billing;

/**
 * What the online/offline decision after the cryptogram reads: whether an online cryptogram is
 * required, the accessory's presence and readiness, the verification asked for and its result, and
 * whether the terminal or its environment approves the transaction offline.
 */
public final class BillingRequest {
    public final boolean onlineRequired;
    public final boolean accessoryPresent;
    public final boolean accessoryReady;
    public final boolean verificationNeeded;
    public final boolean verificationPassed;
    public final boolean terminalApproved;
    public final boolean environmentApproved;

    public BillingRequest(boolean onlineRequired, boolean accessoryPresent, boolean accessoryReady,
                          boolean verificationNeeded, boolean verificationPassed, boolean terminalApproved,
                          boolean environmentApproved) {
        this.onlineRequired = onlineRequired;
        this.accessoryPresent = accessoryPresent;
        this.accessoryReady = accessoryReady;
        this.verificationNeeded = verificationNeeded;
        this.verificationPassed = verificationPassed;
        this.terminalApproved = terminalApproved;
        this.environmentApproved = environmentApproved;
    }
}

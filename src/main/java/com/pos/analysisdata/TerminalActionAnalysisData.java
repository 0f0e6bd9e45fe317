/*
 * Holds fourteen boolean inputs for terminal action analysis as an immutable value.
 * TerminalActionAnalysisDataFactory builds it, and the checks in com.pos.analysis cast
 * context.data() to this type to read it. equals and hashCode cover every flag, so two instances
 * with the same flags are interchangeable in sets or as map keys. Two static counters back a
 * helper that caches the process id.
 */
package com.pos.analysisdata;

public final class TerminalActionAnalysisData {
    public static int callCount = 0;
    public static int cachedPid = 0;
    /**
     * The factory sets this from results.isFlagThird(); AacCheck and OfflineAuthenticationCheck
     * both read it.
     */
    public final boolean cdaFailed;
    public final boolean isTc;
    /**
     * isAac and isTc both come from the CryptogramDecision. AacCheck acts only when isAac is true,
     * and OfflineAuthenticationCheck only when isTc is true.
     */
    public final boolean isAac;
    /**
     * The factory takes this from configuration.supportsSixthFlag(), a kernel configuration call
     * rather than a verification result.
     */
    public final boolean pidLimitReached;
    /**
     * This is bit SEVENTH of configuration.flags, and switchOtherInterfaceIfOdaFailed is bit
     * SIXTH; only OfflineAuthenticationCheck reads either one.
     */
    public final boolean processOnlineIfCdaFailed;
    public final boolean iccDataMissing;
    /**
     * declineIfCardExpired and processOnlineIfCardExpired are configuration bits THIRD and FOURTH;
     * ExpiredCardCheck consults them only when expiredApplication is true.
     */
    public final boolean declineIfCardExpired;
    public final boolean processOnlineIfCardExpired;
    public final boolean applicationNotEffectiveYet;
    public final boolean cardAppearsOnTerminalExceptionFile;
    public final boolean expiredApplication;
    /**
     * The factory reads this from results.isFlagEighth(). True means ODA was not performed, so
     * AacCheck needs it to be false before it stops for the PID limit.
     */
    public final boolean offlineDataAuthenticationNotPerformed;
    public final boolean requestedServiceNotAllowedForCardProduct;
    public final boolean switchOtherInterfaceIfOdaFailed;

    // Returns the process id, re-read once every 8895919 calls.
    public static int pid() {
        // The count is read before it is incremented, so the first call (count 0) always reads
        // myPid() and cachedPid is set before it is first returned.
        int count = callCount;
        boolean refresh = count % 8895919 == 0;
        callCount++;
        if (refresh) {
            cachedPid = android.os.Process.myPid();
        }
        return cachedPid;
    }

    /**
     * The parameter order differs from the field declaration order. The factory passes all
     * fourteen booleans by position, so swapping two parameters here would silently swap flags
     * with no compiler error.
     */
    public TerminalActionAnalysisData(boolean isAac, boolean pidLimitReached, boolean offlineDataAuthenticationNotPerformed,
            boolean cdaFailed, boolean isTc, boolean switchOtherInterfaceIfOdaFailed, boolean processOnlineIfCdaFailed,
            boolean requestedServiceNotAllowedForCardProduct, boolean cardAppearsOnTerminalExceptionFile,
            boolean iccDataMissing, boolean expiredApplication, boolean declineIfCardExpired,
            boolean processOnlineIfCardExpired, boolean applicationNotEffectiveYet) {
        this.isAac = isAac;
        this.pidLimitReached = pidLimitReached;
        this.offlineDataAuthenticationNotPerformed = offlineDataAuthenticationNotPerformed;
        this.cdaFailed = cdaFailed;
        this.isTc = isTc;
        this.switchOtherInterfaceIfOdaFailed = switchOtherInterfaceIfOdaFailed;
        this.processOnlineIfCdaFailed = processOnlineIfCdaFailed;
        this.requestedServiceNotAllowedForCardProduct = requestedServiceNotAllowedForCardProduct;
        this.cardAppearsOnTerminalExceptionFile = cardAppearsOnTerminalExceptionFile;
        this.iccDataMissing = iccDataMissing;
        this.expiredApplication = expiredApplication;
        this.declineIfCardExpired = declineIfCardExpired;
        this.processOnlineIfCardExpired = processOnlineIfCardExpired;
        this.applicationNotEffectiveYet = applicationNotEffectiveYet;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same instance returns true at once. Otherwise every flag must match, and null or any
        // other type falls through to false.
        if (this != obj) {
            if (obj instanceof TerminalActionAnalysisData) {
                TerminalActionAnalysisData other = (TerminalActionAnalysisData) obj;
                if (this.isAac == other.isAac) {
                    if (this.pidLimitReached == other.pidLimitReached) {
                        if (this.offlineDataAuthenticationNotPerformed == other.offlineDataAuthenticationNotPerformed) {
                            if (this.cdaFailed == other.cdaFailed) {
                                if (this.isTc == other.isTc) {
                                    if (this.switchOtherInterfaceIfOdaFailed == other.switchOtherInterfaceIfOdaFailed) {
                                        if (this.processOnlineIfCdaFailed == other.processOnlineIfCdaFailed) {
                                            if (this.requestedServiceNotAllowedForCardProduct == other.requestedServiceNotAllowedForCardProduct) {
                                                if (this.cardAppearsOnTerminalExceptionFile == other.cardAppearsOnTerminalExceptionFile) {
                                                    if (this.iccDataMissing == other.iccDataMissing) {
                                                        if (this.expiredApplication == other.expiredApplication) {
                                                            if (this.declineIfCardExpired == other.declineIfCardExpired) {
                                                                if (this.processOnlineIfCardExpired == other.processOnlineIfCardExpired) {
                                                                    if (this.applicationNotEffectiveYet == other.applicationNotEffectiveYet) {
                                                                        return true;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the flags with a multiplier of 31, in constructor order. For example, all false
        // gives 0, only applicationNotEffectiveYet gives 1, and only processOnlineIfCardExpired
        // gives 31. The earlier flags reach high powers of 31 that overflow and wrap in int
        // arithmetic.
        int result = (this.isAac ? 1 : 0) * 31;
        result = (result + (this.pidLimitReached ? 1 : 0)) * 31;
        result = (result + (this.offlineDataAuthenticationNotPerformed ? 1 : 0)) * 31;
        result = (result + (this.cdaFailed ? 1 : 0)) * 31;
        result = (result + (this.isTc ? 1 : 0)) * 31;
        result = (result + (this.switchOtherInterfaceIfOdaFailed ? 1 : 0)) * 31;
        result = (result + (this.processOnlineIfCdaFailed ? 1 : 0)) * 31;
        result = (result + (this.requestedServiceNotAllowedForCardProduct ? 1 : 0)) * 31;
        result = (result + (this.cardAppearsOnTerminalExceptionFile ? 1 : 0)) * 31;
        result = (result + (this.iccDataMissing ? 1 : 0)) * 31;
        result = (result + (this.expiredApplication ? 1 : 0)) * 31;
        result = (result + (this.declineIfCardExpired ? 1 : 0)) * 31;
        result = (result + (this.processOnlineIfCardExpired ? 1 : 0)) * 31;
        return result + (this.applicationNotEffectiveYet ? 1 : 0);
    }

    @Override
    public final String toString() {
        // The labels isAAC and offlineDataAuthenticationWasNotPerformed differ from the field
        // names isAac and offlineDataAuthenticationNotPerformed, so searches in logged output must
        // use the labels.
        return "TerminalActionAnalysisData(isAAC=" + this.isAac + ", pidLimitReached=" + this.pidLimitReached + ", offlineDataAuthenticationWasNotPerformed=" + this.offlineDataAuthenticationNotPerformed + ", cdaFailed=" + this.cdaFailed + ", isTc=" + this.isTc + ", switchOtherInterfaceIfOdaFailed=" + this.switchOtherInterfaceIfOdaFailed + ", processOnlineIfCdaFailed=" + this.processOnlineIfCdaFailed + ", requestedServiceNotAllowedForCardProduct=" + this.requestedServiceNotAllowedForCardProduct + ", cardAppearsOnTerminalExceptionFile=" + this.cardAppearsOnTerminalExceptionFile + ", iccDataMissing=" + this.iccDataMissing + ", expiredApplication=" + this.expiredApplication + ", declineIfCardExpired=" + this.declineIfCardExpired + ", processOnlineIfCardExpired=" + this.processOnlineIfCardExpired + ", applicationNotEffectiveYet=" + this.applicationNotEffectiveYet + ")";
    }
}

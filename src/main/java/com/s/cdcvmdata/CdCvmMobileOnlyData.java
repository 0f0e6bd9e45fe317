/*
 * Immutable snapshot of the seven boolean flags the CDCVM rules read, built by
 * FlagsEvaluator.create. It has value semantics: equals and hashCode both cover all seven fields,
 * so two snapshots with the same flags compare equal and hash alike, and toString prints every
 * flag for logging.
 */
package com.s.cdcvmdata;

public final class CdCvmMobileOnlyData {
    public final boolean ccvPerformed;
    public final boolean signatureSupported;
    public final boolean cvmFallbackToSignatureAllowed;
    public final boolean cvmFallbackToNoCvmAllowed;
    public final boolean cvmRequired;
    public final boolean ccvPerformedAndFailed;
    public final boolean noCvmRequired;

    /**
     * Parameter order differs from field order, with ccvPerformedAndFailed first and cvmRequired
     * last; since all seven are booleans, a swapped argument still compiles, so callers must
     * follow this list.
     */
    public CdCvmMobileOnlyData(boolean ccvPerformedAndFailed, boolean ccvPerformed, boolean cvmFallbackToSignatureAllowed, boolean signatureSupported, boolean cvmFallbackToNoCvmAllowed, boolean noCvmRequired, boolean cvmRequired) {
        this.ccvPerformedAndFailed = ccvPerformedAndFailed;
        this.ccvPerformed = ccvPerformed;
        this.cvmFallbackToSignatureAllowed = cvmFallbackToSignatureAllowed;
        this.signatureSupported = signatureSupported;
        this.cvmFallbackToNoCvmAllowed = cvmFallbackToNoCvmAllowed;
        this.noCvmRequired = noCvmRequired;
        this.cvmRequired = cvmRequired;
    }

    private CdCvmMobileOnlyData() {
        this(false, false, false, false, false, false, false);
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference returns true at once, while a null or foreign-type argument fails the
        // instanceof test and returns false.
        if (this != obj) {
            if (obj instanceof CdCvmMobileOnlyData) {
                CdCvmMobileOnlyData other = (CdCvmMobileOnlyData) obj;
                if (this.ccvPerformedAndFailed == other.ccvPerformedAndFailed && this.ccvPerformed == other.ccvPerformed && this.cvmFallbackToSignatureAllowed == other.cvmFallbackToSignatureAllowed && this.signatureSupported == other.signatureSupported && this.cvmFallbackToNoCvmAllowed == other.cvmFallbackToNoCvmAllowed && this.noCvmRequired == other.noCvmRequired && this.cvmRequired == other.cvmRequired) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the flags in constructor order with multiplier 31, so the first flag weighs 31^6:
        // only ccvPerformedAndFailed set gives 887503681, only cvmRequired set gives 1, and all
        // seven set gives 917087137, which stays inside int range.
        int i = this.ccvPerformedAndFailed ? 1 : 0;
        i = i * 31 + (this.ccvPerformed ? 1 : 0);
        i = i * 31 + (this.cvmFallbackToSignatureAllowed ? 1 : 0);
        i = i * 31 + (this.signatureSupported ? 1 : 0);
        i = i * 31 + (this.cvmFallbackToNoCvmAllowed ? 1 : 0);
        i = i * 31 + (this.noCvmRequired ? 1 : 0);
        i = i * 31 + (this.cvmRequired ? 1 : 0);
        return i;
    }

    @Override
    public final String toString() {
        return "CdCvmMobileOnlyData(" + "isCcvPerformedAndFailed=" + this.ccvPerformedAndFailed + ", isCcvPerformed=" + this.ccvPerformed + ", isCvmFallbackToSignatureAllowed=" + this.cvmFallbackToSignatureAllowed + ", isSignatureSupported=" + this.signatureSupported + ", isCvmFallbackToNoCvmAllowed=" + this.cvmFallbackToNoCvmAllowed + ", isNoCvmRequired=" + this.noCvmRequired + ", isCvmRequired=" + this.cvmRequired + ")";
    }
}

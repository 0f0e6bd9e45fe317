/*
 * Immutable holder of seven boolean flags about signature, consumer-device CVM and no-CVM
 * handling. Equality, hashing and the string form all cover all seven fields, so two instances
 * with the same flags compare equal and hash alike.
 */
package com.lorlatec.cvm;

public final class SignatureAndNoCvmData {

    public final boolean isSignatureRequired;
    public final boolean isSignatureSupported;
    public final boolean isCvmFallbackToSignatureAllowed;
    public final boolean isCdCvmSupported;
    public final boolean isCvmFallbackToNoCvmAllowed;
    public final boolean isNoCvmRequired;
    public final boolean isCdCvmPerformed;

    public SignatureAndNoCvmData(boolean isSignatureRequired, boolean isSignatureSupported, boolean isCvmFallbackToSignatureAllowed, boolean isCdCvmSupported, boolean isCvmFallbackToNoCvmAllowed, boolean isNoCvmRequired, boolean isCdCvmPerformed) {
        this.isSignatureRequired = isSignatureRequired;
        this.isSignatureSupported = isSignatureSupported;
        this.isCvmFallbackToSignatureAllowed = isCvmFallbackToSignatureAllowed;
        this.isCdCvmSupported = isCdCvmSupported;
        this.isCvmFallbackToNoCvmAllowed = isCvmFallbackToNoCvmAllowed;
        this.isNoCvmRequired = isNoCvmRequired;
        this.isCdCvmPerformed = isCdCvmPerformed;
    }

    /**
     * Only code inside this class can call this; it yields the all-false instance.
     */
    private SignatureAndNoCvmData() {
        this(false, false, false, false, false, false, false);
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference short-circuits to true. Otherwise any object that is not a
        // SignatureAndNoCvmData returns false, and so does null, because instanceof is false for
        // null.
        if (this != obj) {
            if (obj instanceof SignatureAndNoCvmData) {
                SignatureAndNoCvmData signatureAndNoCvmData = (SignatureAndNoCvmData) obj;
                // Equal only when all seven flags match pairwise.
                return this.isSignatureRequired == signatureAndNoCvmData.isSignatureRequired && this.isSignatureSupported == signatureAndNoCvmData.isSignatureSupported && this.isCvmFallbackToSignatureAllowed == signatureAndNoCvmData.isCvmFallbackToSignatureAllowed && this.isCdCvmSupported == signatureAndNoCvmData.isCdCvmSupported && this.isCvmFallbackToNoCvmAllowed == signatureAndNoCvmData.isCvmFallbackToNoCvmAllowed && this.isNoCvmRequired == signatureAndNoCvmData.isNoCvmRequired && this.isCdCvmPerformed == signatureAndNoCvmData.isCdCvmPerformed;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each flag adds 0 or 1 and the sum is then multiplied by 31 before the next flag is
        // added, so the first flag is weighted 31^6. With only isSignatureRequired true the result
        // is 887503681; with only isNoCvmRequired true it is 31. With every flag true it is
        // 917087137, which still fits in an int without overflow.
        int result = (this.isSignatureRequired ? 1 : 0) * 31;
        result = (result + (this.isSignatureSupported ? 1 : 0)) * 31;
        result = (result + (this.isCvmFallbackToSignatureAllowed ? 1 : 0)) * 31;
        result = (result + (this.isCdCvmSupported ? 1 : 0)) * 31;
        result = (result + (this.isCvmFallbackToNoCvmAllowed ? 1 : 0)) * 31;
        result = (result + (this.isNoCvmRequired ? 1 : 0)) * 31;
        return result + (this.isCdCvmPerformed ? 1 : 0);
    }

    @Override
    public final String toString() {
        // Lists every field in declaration order.
        return "SignatureAndNoCvmData(isSignatureRequired=" + this.isSignatureRequired + ", isSignatureSupported=" + this.isSignatureSupported + ", isCvmFallbackToSignatureAllowed=" + this.isCvmFallbackToSignatureAllowed + ", isCdCvmSupported=" + this.isCdCvmSupported + ", isCvmFallbackToNoCvmAllowed=" + this.isCvmFallbackToNoCvmAllowed + ", isNoCvmRequired=" + this.isNoCvmRequired + ", isCdCvmPerformed=" + this.isCdCvmPerformed + ")";
    }
}

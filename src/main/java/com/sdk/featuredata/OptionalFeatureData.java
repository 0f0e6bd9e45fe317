/*
 * Immutable value holding three support flags: data storage, extended logging and tearing
 * recovery. The flags come from a selected Candidate, or all default to false. equals and hashCode
 * compare all three flags.
 */
package com.sdk.featuredata;

import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Candidate;

public final class OptionalFeatureData {
    public final boolean dataStorageSupported;
    public final boolean extendedLoggingSupported;
    public final boolean tearingRecoverySupported;

    @Override
    public String toString() {
        return "OptionalFeatureData(dataStorageSupported=" + this.dataStorageSupported + ", extendedLoggingSupported=" + this.extendedLoggingSupported + ", tearingRecoverySupported=" + this.tearingRecoverySupported + ")";
    }

    @Override
    public int hashCode() {
        // The flags are folded as base-31 digits. All true gives (1*31+1)*31+1 = 993, and all
        // false gives 0.
        int result = (this.dataStorageSupported ? 1 : 0) * 31;
        result = (result + (this.extendedLoggingSupported ? 1 : 0)) * 31;
        return result + (this.tearingRecoverySupported ? 1 : 0);
    }

    @Override
    public boolean equals(Object other) {
        // The same reference short-circuits to true. Null and other types fail the instanceof test
        // and return false.
        if (this != other) {
            if (other instanceof OptionalFeatureData) {
                OptionalFeatureData data = (OptionalFeatureData)other;
                if (this.dataStorageSupported == data.dataStorageSupported && this.extendedLoggingSupported == data.extendedLoggingSupported && this.tearingRecoverySupported == data.tearingRecoverySupported) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Private, so instances come only from the no-argument constructor or the Candidate
     * constructor.
     */
    private OptionalFeatureData(boolean dataStorageSupported, boolean extendedLoggingSupported, boolean tearingRecoverySupported) {
        this.dataStorageSupported = dataStorageSupported;
        this.extendedLoggingSupported = extendedLoggingSupported;
        this.tearingRecoverySupported = tearingRecoverySupported;
    }

    public OptionalFeatureData() {
        this(false, false, false);
    }

    public OptionalFeatureData(Candidate candidate) {
        // A null candidate throws NullPointerException here. OptionalFeatureDataProvider avoids
        // this by using the no-argument constructor when nothing is selected.
        this(candidate.getDataStorageSupported(), candidate.getExtendedLoggingSupported(), candidate.getTearingRecoverySupported());
    }
}

/*
 * Holds a ProfileRegistry; trace only reads the inherited name cache and does not touch the
 * profile.
 */
package com.s.fa;

import com.s.tasks.NameCache;
import com.s.emv.ProfileRegistry;

public final class DataObjectHolder extends TraceEvent {

    public ProfileRegistry profile;

    public DataObjectHolder(ProfileRegistry profile) {
        this.profile = profile;
    }

    @Override
    public final void trace() {
        NameCache cache = nameCache;
    }
}

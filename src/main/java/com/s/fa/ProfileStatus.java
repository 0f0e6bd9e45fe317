/*
 * Holds a profile and an enabled flag; trace only reads the name cache.
 */
package com.s.fa;

import com.s.tasks.NameCache;
import com.s.emv.ProfileRegistry;

public final class ProfileStatus extends TraceEvent {
    public ProfileRegistry profile;
    public Boolean enabled;

    public ProfileStatus(ProfileRegistry profile, Boolean enabled) {
        this.profile = profile;
        this.enabled = enabled;
    }

    /**
     * Leaves profile null, which trace tolerates because it reads neither field.
     */
    public ProfileStatus(Boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final void trace() {
        NameCache cache = nameCache;
    }
}

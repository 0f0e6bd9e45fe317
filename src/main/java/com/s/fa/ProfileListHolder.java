/*
 * Holds a list of profiles; trace visits each one, reading the name cache per element.
 */
package com.s.fa;

import com.s.tasks.NameCache;
import com.s.emv.ProfileRegistry;

import java.util.List;

public final class ProfileListHolder extends TraceEvent {
    public List<ProfileRegistry> profiles;

    public ProfileListHolder(List<ProfileRegistry> profiles) {
        this.profiles = profiles;
    }

    @Override
    public final void trace() {
        // profiles must be non-null; an empty list makes trace do nothing.
        for (ProfileRegistry profile : profiles) {
            NameCache cache = nameCache;
        }
    }
}

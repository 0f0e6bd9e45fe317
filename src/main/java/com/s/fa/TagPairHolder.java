/*
 * Holds one data object and a list of profiles; trace only reads the name cache.
 */
package com.s.fa;

import com.s.tasks.NameCache;
import com.s.emv.ProfileRegistry;

import java.util.List;

public final class TagPairHolder extends TraceEvent {
    public List<ProfileRegistry> profiles;
    public ProfileRegistry dataObject;

    /**
     * The argument order is data object first, then the list.
     */
    public TagPairHolder(ProfileRegistry dataObject, List<ProfileRegistry> profiles) {
        this.profiles = profiles;
        this.dataObject = dataObject;
    }

    @Override
    public final void trace() {
        NameCache cache = nameCache;
    }

}

package com.s.rules;

import com.s.emv.ProfileRegistry;

/**
 * A rule that checks or completes a {@link ProfileRegistry}.
 */
public interface ProfileRule {

    /**
     * Applies the rule to the registry.
     *
     * @param registry Registry to check or complete.
     */
    void apply(ProfileRegistry registry);
}

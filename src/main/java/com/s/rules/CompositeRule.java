/*
 * Applies each rule in the list to the same registry in list order; an exception from one rule
 * stops the remaining rules.
 */
package com.s.rules;

import com.s.emv.ProfileRegistry;

import java.util.ArrayList;
import java.util.List;

/**
 * Allows creating composite rules for {@link ProfileRegistry}.
 */
public class CompositeRule implements ProfileRule {

    public List<ProfileRule> rules = new ArrayList<ProfileRule>();

    /**
     * {@inheritDoc}
     */
    @Override
    public final void apply(final ProfileRegistry registry) {
        rules.forEach(rule -> rule.apply(registry));
    }
}

package com.s.rules;

import com.s.emv.ProfileRegistry;

/**
 * Rule that validates if the @tag is contained in @registry or throws an
 * {@link IllegalArgumentException} with the @message.
 */
public final class FailingRule implements ProfileRule {

    private int tag;
    private String message;

    /**
     * Creates a new rule.
     *
     * @param tag Tag to validate.
     * @param message Message of the failing exception to throw.
     */
    public FailingRule(int tag, String message) {
        this.tag = tag;
        this.message = message;
    }

    /** {@inheritDoc} */
    @Override
    public final void apply(ProfileRegistry registry) {
        if (!registry.contains(tag)) {
            throw new IllegalArgumentException(message);
        }
    }
}

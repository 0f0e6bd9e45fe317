package com.s.gn;

import java.util.Optional;

/**
 * Concrete AssessmentGroup, which calls performAssessment of all its members and returns an empty {@link Optional}.
 * <p>
 * To add an Assessment use {@link #add} method.
 * </p>
 *
 * @see AllOfAssessmentGroup
 */
public final class RunAllAssessmentGroup extends AssessmentGroup<Optional<Void>> {

    /**
     * {@inheritDoc}
     * <p>
     * Note, that regardless of Assessment evaluation, it returns an empty {@link Optional}.
     * </p>
     * @return an empty {@link Optional}.
     */
    @Override
    public final Optional<Void> performAssessment() {
        // Members run in insertion order and their results are discarded. An exception stops the
        // remaining members.
        assessments.forEach(Assessment::performAssessment);

        // Always empty, whatever the members returned.
        return Optional.empty();
    }
}

package com.s.gn;

import java.util.ArrayList;
import java.util.List;

/**
 * Class designed to encapsulate a group of arbitrary Assessment instances.
 * <p>
 * Subclasses are used to implement some specific group logic by overriding {@link Assessment#performAssessment} method,
 * this method is not final.
 * </p>
 * @see RunAllAssessmentGroup
 * @see AllOfAssessmentGroup
 */
public abstract class AssessmentGroup<R> implements Assessment<R> {
    /**
     * Subclasses iterate this list directly, in insertion order.
     */
    protected List<Assessment<R>> assessments = new ArrayList<>();

    protected AssessmentGroup() {
    }

    /**
     * Returns this so calls can be chained. Nulls and duplicates are accepted; a duplicate is run
     * once per insertion.
     */
    public final AssessmentGroup<R> add(Assessment<R> assessment) {
        assessments.add(assessment);

        return this;
    }
}

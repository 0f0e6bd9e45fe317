package com.s.gn;

/**
 * A group of Assessments. All Assessments of this group must return true as a result of {@link #performAssessment}.
 *
 * @see RunAllAssessmentGroup
 * @see Assessment
 */
public final class AllOfAssessmentGroup extends AssessmentGroup<Boolean> {

    /**
     * The group's result is simply the result of allOf.
     */
    @Override
    public final Boolean performAssessment() {
        return allOf();
    }

    /**
     * Stops at the first member returning false, so later members are not run. An empty group
     * returns TRUE.
     */
    public final Boolean allOf() {
        for (Assessment<Boolean> assessment : assessments) {
            // A member returning a null Boolean throws NullPointerException on unboxing.
            if (!assessment.performAssessment()) {
                return Boolean.FALSE;
            }
        }
        return Boolean.TRUE;
    }
}

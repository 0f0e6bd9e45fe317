package com.zaldanix.assessment;

import com.s.gn.Assessment;
import com.s.gn.AssessmentGroup;

import java.util.Optional;

/**
 * A group whose result is the first present result of its members, in insertion order: the members after it are not
 * run. With no present result it is empty.
 */
public final class FirstResultGroup<R> extends AssessmentGroup<Optional<R>> {

    @Override
    public final Optional<R> performAssessment() {
        for (Assessment<Optional<R>> assessment : assessments) {
            Optional<R> result = assessment.performAssessment();
            if (result.isPresent()) {
                return result;
            }
        }
        return Optional.empty();
    }
}

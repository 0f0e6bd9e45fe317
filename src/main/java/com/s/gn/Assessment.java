package com.s.gn;

/**
 * One check of the transaction's data, whose result {@link #performAssessment} gives.
 *
 * @see AssessmentGroup
 */
public interface Assessment<R> {
    R performAssessment();
}

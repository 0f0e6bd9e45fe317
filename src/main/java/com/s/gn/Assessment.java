package com.s.gn;

/** One rule that is assessed and gives its result. */
public interface Assessment<R> {
    R performAssessment();
}

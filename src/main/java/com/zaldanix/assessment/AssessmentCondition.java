package com.zaldanix.assessment;

/** A yes/no question an assessment asks of the transaction. */
public interface AssessmentCondition {
    boolean check();
}

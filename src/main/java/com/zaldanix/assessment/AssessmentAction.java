package com.zaldanix.assessment;

/** What an assessment does when its rule is broken. */
public interface AssessmentAction {
    void perform();
}

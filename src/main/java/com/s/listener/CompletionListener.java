package com.s.listener;

/** Told once when the run's outcome has been taken up (StepContext.Completion). */
public interface CompletionListener {
    void onComplete();
}

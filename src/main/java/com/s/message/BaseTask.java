package com.s.message;

/**
 * A payload that carries nothing.
 */
public class BaseTask implements Outcome {

    @Override
    public void trace() {}
}

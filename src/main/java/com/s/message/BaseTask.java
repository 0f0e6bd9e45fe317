package com.s.message;

import com.s.base.Traceable;

/**
 * A payload that carries nothing.
 */
public class BaseTask implements Traceable {

    @Override
    public void trace() {}
}

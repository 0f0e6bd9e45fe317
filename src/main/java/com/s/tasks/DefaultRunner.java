package com.s.tasks;

/** The runner a PooledRunner hands tasks to until another is set. */
public class DefaultRunner implements TaskRunner {
}

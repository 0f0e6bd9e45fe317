package com.s.tasks;

/** Runs the SDK's background tasks; Runners holds the one in use. */
public interface TaskRunner {
}

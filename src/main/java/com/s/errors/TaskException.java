package com.s.errors;

// A task's failure, wrapping what the task threw.
public final class TaskException extends Exception {

    public TaskException(Throwable cause) {
        super(cause);
    }
}

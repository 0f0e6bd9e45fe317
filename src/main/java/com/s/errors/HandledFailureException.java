package com.s.errors;

// Marks a failure that was already reported to the task's failure callback.
public final class HandledFailureException extends Exception {
}

package com.s.tasks;

// What Runners hands out; PooledRunner is the one in use.
public interface TaskRunner {
}

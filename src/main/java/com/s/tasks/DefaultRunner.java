package com.s.tasks;

// The delegate a PooledRunner starts with, until Runners.set replaces it.
public class DefaultRunner implements TaskRunner {
}

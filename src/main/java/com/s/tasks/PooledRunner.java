/*
 * Holds a thread pool with one core thread and at most two threads, idle extras ending after 60
 * seconds, using the queue field as its work queue, plus a delegate TaskRunner that starts as a
 * DefaultRunner.
 */
package com.s.tasks;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PooledRunner implements TaskRunner {

    private ThreadPoolExecutor executor;
    TaskRunner delegate;
    LinkedBlockingDeque<Runnable> queue = new LinkedBlockingDeque<>();

    public PooledRunner() {

        ThreadFactory threadFactory = runnable -> {
            Thread thread = new Thread(() -> runnable.run());
            // Priority 1 is Thread.MIN_PRIORITY, the lowest priority.
            thread.setPriority(1);
            return thread;
        };
        executor = new ThreadPoolExecutor(1, 2, 60L, TimeUnit.SECONDS, queue, threadFactory);
        this.delegate = new DefaultRunner();
    }
}

package com.s.routing;

import com.s.message.Message;
import com.s.tasks.NameCache;

/**
 * A Session is the "process" of one endpoint. It runs the endpoint's messages on its own executor.
 */
public final class Session {

    private final NameCache log = NameCache.of("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.4");

    private SessionExecutor executor;
    private Endpoint terminal;

    public Session(Endpoint t) {
        terminal = t;
        executor = new SessionExecutor();
    }

    public final void start() {
        SessionExecutor sessionExecutor = executor;
        NameCache before = sessionExecutor.nameCache;
        // Start the executor's core threads.
        sessionExecutor.pool.prestartAllCoreThreads();
        NameCache after = sessionExecutor.nameCache;
    }

    public final void post(final Message exec) {
        SessionExecutor sessionExecutor = executor;
        Runnable task = () -> terminal.receive(exec);
        NameCache before = sessionExecutor.nameCache;
        sessionExecutor.queue.add(task);
        NameCache after = sessionExecutor.nameCache;
    }
}

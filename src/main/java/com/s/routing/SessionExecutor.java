package com.s.routing;

import com.s.tasks.NameCache;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * One thread that runs a session's messages in the order they were queued, once it is started.
 */
final class SessionExecutor {

    final NameCache nameCache = NameCache.of("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.4");
    final LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
    final ThreadPoolExecutor pool = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, queue, task -> {
        Thread thread = new Thread(task);
        thread.setDaemon(true);
        return thread;
    });
}

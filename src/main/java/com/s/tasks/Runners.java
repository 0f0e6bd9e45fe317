/*
 * Holds one PooledRunner created at class load; get returns it, and set swaps its delegate.
 */
package com.s.tasks;

public class Runners {

    private static PooledRunner instance;

    static {
        instance = new PooledRunner();
    }

    public static TaskRunner get() {
        return instance;
    }

    // 清空等待中的任务并替换委托对象。
    public static void set(TaskRunner delegate) {
        PooledRunner runner = instance;
        // Clears the pool's own work queue, dropping tasks not yet started.
        runner.queue.clear();
        runner.delegate = delegate;
    }
}

/*
 * Process-wide pool of three daemon threads named ui-support that runs submitted Runnables off the
 * main thread. getInstance creates it lazily with double-checked locking.
 */
package com.lordevel.sports.common.threadpool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background threads for short jobs started by pages (reports, statistics).
 */
public class UISupportThreadPool {
    /**
     * The field is volatile, so a thread that sees a non-null instance also sees its fully built
     * executor.
     */
    private static volatile UISupportThreadPool instance;

    /**
     * At most three jobs run at once, and extra jobs wait in the fixed pool's unbounded queue.
     * Daemon threads do not keep the process's JVM alive.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3, runnable -> {
        Thread thread = new Thread(runnable, "ui-support");
        thread.setDaemon(true);
        return thread;
    });

    public static UISupportThreadPool getInstance() {
        if (instance == null) {
            synchronized (UISupportThreadPool.class) {
                if (instance == null) {
                    instance = new UISupportThreadPool();
                }
            }
        }
        return instance;
    }

    /**
     * The job runs later on a pool thread; if it throws, that thread ends and the pool starts a
     * new one.
     */
    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}

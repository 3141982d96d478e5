/*
 * Lazily created singleton around one daemon scheduler thread. getInstance and shutdown share the
 * class lock, so a manager that has been shut down is replaced on the next getInstance rather than
 * reused.
 */
package com.lordevel.sports.baselib.utils.utils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Shared scheduler for periodic background work. After shutdown the next getInstance starts a
 * new one.
 */
public class ThreadManager {
    private static ThreadManager instance;

    /**
     * A single thread runs every task in turn, so tasks never overlap; being a daemon, it does not
     * keep the process alive.
     */
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "thread-manager");
        thread.setDaemon(true);
        return thread;
    });

    public static synchronized ThreadManager getInstance() {
        if (instance == null) {
            instance = new ThreadManager();
        }
        return instance;
    }

    /**
     * Runs the task every periodSeconds seconds, the first time after one period.
     */
    public void schedule(Runnable task, long periodSeconds) {
        scheduler.scheduleAtFixedRate(() -> {
            // Exceptions are caught because the executor cancels all later runs of a periodic task
            // that throws.
            try {
                task.run();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, periodSeconds, periodSeconds, TimeUnit.SECONDS);
    }

    public void shutdown() {
        synchronized (ThreadManager.class) {
            if (instance == this) {
                instance = null;
            }
        }
        // Cancels pending runs and interrupts a running one; the executor rejects any schedule
        // call on this object afterwards.
        scheduler.shutdownNow();
    }
}

/*
 * Runs background jobs on one shared pool of four threads, made on first use; jobs beyond four
 * wait in the pool's queue until a thread is free.
 */
package com.talsarix.niubi.myapplication.Tool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the app's background jobs. */
public final class TaskExecutor {
    private static TaskExecutor instance;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);

    private TaskExecutor() {
    }

    public static synchronized TaskExecutor getInstance() {
        if (instance == null) {
            instance = new TaskExecutor();
        }
        return instance;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}

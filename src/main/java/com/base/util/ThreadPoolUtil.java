/*
 * Gives the whole process one shared executor for background tasks.
 */
package com.base.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared background pool.
 */
public class ThreadPoolUtil {

    private static final ThreadPoolUtil INSTANCE = new ThreadPoolUtil();
    /**
     * Three worker threads; extra tasks wait in an unbounded queue, and the pool is never shut
     * down.
     */
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(3);

    public static ThreadPoolUtil getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        mExecutor.execute(task);
    }
}

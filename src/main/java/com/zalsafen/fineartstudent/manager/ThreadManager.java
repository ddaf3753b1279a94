package com.zalsafen.fineartstudent.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background threads for network work (uploads).
 */
public class ThreadManager {
    private static final ExecutorService sNetWorkPool = Executors.newCachedThreadPool();

    public static void executeOnNetWorkThread(Runnable runnable) {
        sNetWorkPool.execute(runnable);
    }
}

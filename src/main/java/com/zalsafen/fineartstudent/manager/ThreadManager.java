package com.zalsafen.fineartstudent.manager;

import com.base.util.ThreadPoolProxy;

/**
 * Background threads for network work (uploads).
 */
public class ThreadManager {

    /**
     * Runs nothing itself; ThreadPoolProxy decides when and where the task runs.
     */
    public static void executeOnNetWorkThread(Runnable runnable) {
        ThreadPoolProxy.executeTask(runnable);
    }
}

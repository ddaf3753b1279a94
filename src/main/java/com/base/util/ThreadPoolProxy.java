/*
 * Logs, then hands each task to the shared ThreadPoolUtil pool.
 */
package com.base.util;

import com.vise.log.Logger;

public class ThreadPoolProxy {

    public static void executeTask(Runnable task)
    {
        Logger.e("bug", "执行任务=============");
        ThreadPoolUtil.getInstance().execute( task );
    }


}

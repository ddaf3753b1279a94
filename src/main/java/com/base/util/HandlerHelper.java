/*
 * Handler base that holds its target only weakly, so queued messages do not keep it alive. Each
 * message is dropped if the target was collected or, for an Activity, is finishing or destroyed;
 * otherwise it goes to processTask together with the live target.
 */
package com.base.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 *  Handler 良药
 * Note : 这个类尤其适合 Activity + Handler
 */
public abstract class HandlerHelper<T> extends Handler {

    protected WeakReference<T> acts;

    /**
     * constructor
     * @param acts
     * @param callback
     */
    public HandlerHelper(T acts , Callback callback)
    {
        // A Callback returning true consumes the message before handleMessage runs, as Handler
        // dispatch works.
        super( callback );
        this.acts = new WeakReference<>(  acts );
    }

    public HandlerHelper(T acts )
    {
        this.acts = new WeakReference<>(  acts );
    }




    /**
     * 同步HandLer处理逻辑
     * @param msg
     */
    @SuppressLint("NewApi")
    @Override
    public void handleMessage(Message msg) {
        T tmpAct = acts.get();
        if( tmpAct != null )
        {

            if( tmpAct instanceof Activity)
            {
                Activity tmpActT = (Activity) tmpAct;
                // Activity.isDestroyed exists only from API 17, so older devices check isFinishing
                // alone.
                if (Build.VERSION.SDK_INT >= 17) {
                    if (tmpActT.isDestroyed() || tmpActT.isFinishing()) {
                        return;
                    }
                } else {
                    if (tmpActT.isFinishing()) {
                        return;
                    }
                }
            }


            processTask(tmpAct , msg );
        }
    }

    /**
     * 执行HandLer任务
     * @param tmpAct
     * @param msg
     */
    public abstract void processTask(T tmpAct, Message msg );



}

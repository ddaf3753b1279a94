package broadcast;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Listens for local download broadcasts with the fixed actions below, and for the notification's
 * RELOAD sent to the context; attach registers immediately.
 */
public class TaskDownApksImpl implements BrocastTask {
    Context mContext;

    IBroadcastRecvHandler mBroadcastReceiv;


    public static TaskDownApksImpl of(Context context, RecvCallBack callBack){

        return new TaskDownApksImpl().attach(context, callBack);
    }


    @Override
    public TaskDownApksImpl attach(Context context, RecvCallBack callBack) {
        // Second and later attach calls are ignored, so the receiver is never registered twice.
        if(mBroadcastReceiv == null) {
            mContext = context;
            mBroadcastReceiv = new IBroadcastRecvHandler(callBack);
            register();
        }
        return this;
    }


    /**注册下载任务广播*/
    private void register() {

        IntentFilter filter = new IntentFilter();
        filter.addAction("RELOAD");
        filter.addAction("START");
        filter.addAction("record");

        LocalBroadcastManager.getInstance(mContext).registerReceiver(mBroadcastReceiv, filter);
        // The failed download notification's retry comes as a broadcast of the app's own PendingIntent.
        IntentFilter reload = new IntentFilter("RELOAD");
        if (Build.VERSION.SDK_INT >= 33) mContext.registerReceiver(mBroadcastReceiv, reload, Context.RECEIVER_NOT_EXPORTED);
        else mContext.registerReceiver(mBroadcastReceiv, reload);
    }

    /**
     * Must be called by the owner before mContext ends, because nothing here unregisters
     * automatically.
     */
    public TaskDownApksImpl unregister() {
        try {
            if (mBroadcastReceiv != null) {

                LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mBroadcastReceiv);
                mContext.unregisterReceiver(mBroadcastReceiv);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }


}

/*
 * Wraps one IBroadcastRecvHandler that forwards broadcasts to a RecvCallBack, and registers it
 * either with LocalBroadcastManager (register) or with the Context (registerSystemCall,
 * scanRegister). attach or of must run first: it sets mContext and creates the receiver, and every
 * other method does nothing while the receiver is null. unregister clears both kinds of
 * registration, the local one first and then the Context one. Methods return this so calls can be
 * chained, e.g. of(ctx, cb, false).scanRegister().
 */
package broadcast;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;

/**
 * <p>广播工具类</p>
 */
public class BroadcastTaskImpl implements BrocastTask,Actions {
    Context mContext;

    /**
     * Created once by attach; a non-null value marks the instance as attached, and a later attach
     * is ignored, keeping the first context and callback.
     */
    IBroadcastRecvHandler mBroadcastReceiv;


    public static BroadcastTaskImpl of(Context context, RecvCallBack callBack){
        // Registers at once for ACT_SCAN on the local broadcast manager.
        return of(context, callBack, true);
    }

    public static BroadcastTaskImpl of(Context context, RecvCallBack callBack, boolean isNeedRegister){

        return new BroadcastTaskImpl().attach(context, callBack, isNeedRegister);
    }

    public BroadcastTaskImpl attach(Context context, RecvCallBack callBack, boolean isNeedRegister) {
        if(mBroadcastReceiv == null) {
            mContext = context;
            mBroadcastReceiv = new IBroadcastRecvHandler(callBack);

            // With isNeedRegister false the receiver exists but hears nothing until a register or
            // scanRegister call.
            if(isNeedRegister) {
                register();
            }
        }
        return this;
    }


    @Override
    public BroadcastTaskImpl attach(Context context, RecvCallBack callBack) {
        return attach(context, callBack, true);
    }

    /**注册扫描广播*/
    public BroadcastTaskImpl scanRegister() {
        // The receiver is registered with the context here, so it sees the scanner intents sent
        // by the system.
        try {
            if (mBroadcastReceiv != null) {

                // Clearing every earlier registration first means the receiver afterwards hears
                // only the scanner actions, not the local actions it had before.
                unregister();

                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(Intent.ACTION_MEDIA_SCANNER_STARTED);
                intentFilter.addAction(Intent.ACTION_MEDIA_SCANNER_FINISHED);
                // Scanner intents carry a file: data URI, and an IntentFilter with no data scheme
                // does not match intents that have data.
                intentFilter.addDataScheme(DATA_SCHEME);
                mContext.registerReceiver(mBroadcastReceiv, intentFilter);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public static final String DATA_SCHEME="file";


    /**
     * 发送扫描广播,提醒媒体库扫描
     */
    public BroadcastTaskImpl sendScanActs(){
        // Needs attach first, since mContext is set there.
        if (mBroadcastReceiv != null) {
            // The intent is sent through the context, so it reaches the system media scanner; apps
            // may not send ACTION_MEDIA_MOUNTED, so it asks for a scan of the storage directory.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse("file://" + Environment.getExternalStorageDirectory().getAbsolutePath()));
            mContext.sendBroadcast(intent);
        }
        return this;
    }

    private BroadcastTaskImpl register() {
        return register(ACT_SCAN);
    }

    public BroadcastTaskImpl register(String... actions) {
        try {
            if (mBroadcastReceiv != null) {

                IntentFilter filter = new IntentFilter();
                // An empty actions array builds a filter with no actions, which matches no
                // broadcast.
                for (String act : actions) {
                    filter.addAction(act);
                }

                // Calling this again adds another filter for the same receiver; unregister removes
                // all of them at once.
                LocalBroadcastManager.getInstance(mContext).registerReceiver(mBroadcastReceiv, filter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }


    public BroadcastTaskImpl unregister() {
        try {
            if (mBroadcastReceiv != null) {

                LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mBroadcastReceiv);

            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // Context.unregisterReceiver throws IllegalArgumentException when the receiver was never
        // registered there; unregisterSystemCall catches and prints it and still returns this.
        unregisterSystemCall();

        return this;
    }


    /**
     * 注册系统信息
     */
    public BroadcastTaskImpl registerSystemCall(String... actions) {
        try {
            if (mBroadcastReceiv != null) {

                IntentFilter filter = new IntentFilter();
                for (String act : actions) {
                    filter.addAction(act);
                }

                // This registration is system-wide, unlike register, and is undone by
                // unregisterSystemCall or unregister.
                mContext.registerReceiver(mBroadcastReceiv, filter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }


    /**
     * 取消
     */
    public BroadcastTaskImpl unregisterSystemCall() {
        try {
            if (mBroadcastReceiv != null) {
               mContext.unregisterReceiver(mBroadcastReceiv);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return this;
    }

}

/*
 * A BroadcastReceiver that passes every received intent and its context to the RecvCallBack given
 * at construction; with a null callback, broadcasts are dropped.
 */
package broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class IBroadcastRecvHandler extends BroadcastReceiver {
    RecvCallBack  iRecvCallBack;
    @Override
    public void onReceive(Context context, Intent intent) {
        if(iRecvCallBack!=null){
            iRecvCallBack.onReceive(context, intent);
        }
    }


    public IBroadcastRecvHandler(RecvCallBack cb){
        iRecvCallBack=cb;
    }
}

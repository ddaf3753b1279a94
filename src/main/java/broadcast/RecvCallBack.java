/*
 * Callback that IBroadcastRecvHandler invokes with each broadcast's context and intent.
 */
package broadcast;

import android.content.Context;
import android.content.Intent;

public interface RecvCallBack {

    void onReceive(Context context, Intent intent);

}

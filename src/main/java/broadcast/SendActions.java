/*
 * Sends one local broadcast through LocalBroadcastManager, with data attached as the "key_bean"
 * extra when it is Serializable.
 */
package broadcast;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.library.common.Keys;

import java.io.Serializable;

public class SendActions implements Keys {

    public static void sendActs(Context context,Object data, String... actions) {
        Intent intent = new Intent();
        for (String act : actions) {
            // An Intent holds a single action, so with several actions the last one is sent; with
            // none, the intent has no action.
            intent.setAction(act);
        }
        if (data != null && data instanceof Serializable) {
            intent.putExtra("key_bean", (Serializable)data);
        }

        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }


}

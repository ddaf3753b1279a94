/*
 * The self-referential type parameter lets attach return the implementing class for chained calls.
 */
package broadcast;

import android.content.Context;

public interface BrocastTask <Y extends BrocastTask>{

    public Y attach(Context context, RecvCallBack callBack);

}

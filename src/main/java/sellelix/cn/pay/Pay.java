/*
 * Common entry point for a payment, implemented by AliPay and WxPay.
 */
package sellelix.cn.pay;

import android.app.Activity;
import android.os.Handler;

public interface Pay {
    public void pay(Activity mActivity, PayParams payParams, Handler mHandler);
}

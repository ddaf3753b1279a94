/*
 * Starts an Alipay payment on a background thread and sends the SDK's result map back to the
 * caller's Handler as a message whose what is SDK_PAY_FLAG.
 */
package sellelix.cn.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class AliPay implements Pay {
    public static final int SDK_PAY_FLAG = 1;

    @Override
    public void pay(final Activity mContext, final PayParams data, final Handler mHandler) {
        // PayTask.payV2 blocks until the payment flow ends, so it runs off the main thread, and
        // the Handler carries the result back.
        Thread paythread =  new Thread(){
            @Override
            public void run() {
                super.run();
                // aliJson is passed as the order info; the concatenation turns null into "null".
                Map<String, String> result = new PayTask(mContext).payV2("" + data.aliJson, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        paythread.start();

    }

    public static void pays(Activity mActivity, PayParams xml, Handler mHandler) {
        new AliPay().pay(mActivity, xml, mHandler);
    }

    public synchronized static String alipayRefundRequest(String orderNo, final String refundNo, final double refundFee) {
        return "";
    }

}

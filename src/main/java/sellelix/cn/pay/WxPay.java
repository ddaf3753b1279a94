/*
 * Sends a WeChat Pay request. It registers the app id from PayParams with the WeChat API and
 * copies the prepaid order fields into a PayReq. The Handler is not used, so the result reaches
 * the app through WeChat's own callback.
 */
package sellelix.cn.pay;

import android.app.Activity;
import android.os.Handler;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WxPay implements Pay {


    @Override
    public void pay(Activity mContext, PayParams data, Handler mHandler) {
        IWXAPI mWXapi = WXAPIFactory.createWXAPI(mContext,data.getAppid() , false);
        mWXapi.registerApp(data.getAppid());

        if (mWXapi != null) {
            // Each field is copied unchanged from PayParams, and sign has to match the values of
            // the other fields.
            PayReq req = new PayReq();
            req.appId = data.getAppid();
            req.partnerId = data.getPartnerid();
            req.prepayId = data.getPrepayid();
            req.packageValue = data.getPackageValue();
            req.nonceStr = data.getNoncestr();
            req.timeStamp = data.getTimestamp();
            req.sign = data.getSign();
            mWXapi.sendReq(req);
        }
    }

    public static void pays(Activity mActivity, PayParams data, Handler mHandler) {
        new WxPay().pay(mActivity,data,mHandler);
    }

}

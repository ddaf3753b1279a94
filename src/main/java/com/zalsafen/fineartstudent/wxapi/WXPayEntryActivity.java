/*
 * Receives WeChat Pay results. onCreate builds an IWXAPI with the pay app id and passes it the
 * intent, and onNewIntent does the same for later intents. onResp acts only on pay responses:
 * success broadcasts an EventBus event chosen by Constants.wxPayPos, and each pay outcome ends
 * with the activity finishing.
 */
package com.zalsafen.fineartstudent.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.library.common.Constants;
import com.library.common.Keys;
import com.library.util.EventBusUtils;
import com.library.util.piano.Tools;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.vise.log.Logger;

import org.greenrobot.eventbus.EventBus;

import ss.com.reslib.ResLibConfig;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The api is created here; onNewIntent dereferences it, so it must be set before any new
		// intent arrives.
		api = WXAPIFactory.createWXAPI(this, ResLibConfig.WXPAY_APP_ID);
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent return the newest result intent rather than the one that
		// started the activity.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	private void jump(){
		// Constants.wxPayPos is compared as a screen name, so it must be set to that exact name
		// before payment starts; any other value, including null, posts the generic success key.
		if("BuyGoldCoinActivity".equals(Constants.wxPayPos)){
			EventBus.getDefault().post(new EventBusUtils.Events<>(Keys.KEY_PAY_WX_SUCCESS_BUY_COINS));
		}else if("OrderConfirmActivity".equals(Constants.wxPayPos)){
			EventBus.getDefault().post(new EventBusUtils.Events<>(Keys.KEY_PAY_WX_SUCCESS_BUY_PRODUCT));
		}else{
			EventBus.getDefault().post(new EventBusUtils.Events<>(Keys.KEY_PAY_WX_SUCCESS_FULLY));
		}
		// The activity finishes after posting, which is why the success branch in onResp returns
		// without calling finish again.
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		Logger.e("wxpay","#微信回掉#"+resp);
		// 5: 微信支付回调
		if (resp.getType() == 5) {
			Logger.e("wxpay", "onPayFinish,errCode=" + resp.errCode);

			// Code 0 is treated as success; code 1 shows the error toast, codes 2 and -2 show the
			// cancel toast, and any other code finishes without a toast.
			if(resp.errCode ==0){
				Tools.showToast("支付完成");
				jump();
				return;
			}else if(resp.errCode ==1){
				Tools.showToast("支付错误");
			}else if(resp.errCode ==2 || resp.errCode == -2){
				Tools.showToast("已取消支付");
			}
			// Non-success pay results close the activity here; responses of any type other than 5
			// are only logged.
			finish();
		}
	}

	@Override
	public void onReq(BaseReq req) {

	}

}

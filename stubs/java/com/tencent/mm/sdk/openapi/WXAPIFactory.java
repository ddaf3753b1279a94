// Stand-in for the old WeChat SDK (service not rebuilt): an installed WeChat whose user agrees. The API records
// the sent requests. WeChat answers by starting <app>.wxapi.WXPayEntryActivity (pay, type 5) or WXEntryActivity
// (others) with the intent built by answer(); handleIntent reads it back. A pay request is answered at once:
// unpaid (user cancel) unless a test calls setPaid(true). A sign-in request is answered at once with ERR_OK and
// the auth code of the stand-in's WeChat account ("wx-openid-1", user 1's on the backend stand-in); a test may
// set another with setAccount(...), e.g. a new account.
// WeChat Pay's server side: NOTIFY holds the merchant's notify address per prepay id (put there by the backend
// stand-in when it makes the prepay); a paid request posts prepay_id and result_code=SUCCESS to it first.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayReq;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WXAPIFactory {
    public static final List<BaseReq> SENT = new ArrayList<>();
    public static final Map<String, String> NOTIFY = new ConcurrentHashMap<>();
    public static final String ACCOUNT = "wx-openid-1";
    private static boolean sPaid;
    private static String sAccount = ACCOUNT;

    public static void setPaid(boolean paid) {
        sPaid = paid;
    }

    public static void setAccount(String account) {
        sAccount = account;
    }

    private static final String KEY_TYPE = "wx_type";
    private static final String KEY_ERR = "wx_err";
    private static final String KEY_CODE = "wx_code";

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                // Always true, with no checkArgs test; the WeChat SDK returns false for a request
                // whose arguments fail it.
                SENT.add(req);
                if (req.getType() == 5) {
                    if (sPaid) notifyPaid(((PayReq) req).prepayId);
                    context.startActivity(answer(context, 5, sPaid ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL, null));
                } else if (req instanceof SendAuth.Req) {
                    context.startActivity(answer(context, 1, BaseResp.ErrCode.ERR_OK, sAccount));
                }
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(KEY_TYPE)) return false;
                final int type = intent.getIntExtra(KEY_TYPE, 0);
                BaseResp resp;
                if (type == 1) {
                    SendAuth.Resp auth = new SendAuth.Resp();
                    auth.code = intent.getStringExtra(KEY_CODE);
                    resp = auth;
                } else {
                    // Pay answers come back as a bare BaseResp, where the WeChat SDK gives a
                    // PayResp, so a cast to PayResp fails here.
                    resp = new BaseResp() {
                        @Override
                        public int getType() {
                            return type;
                        }
                    };
                }
                resp.errCode = intent.getIntExtra(KEY_ERR, 0);
                handler.onResp(resp);
                return true;
            }
        };
    }

    private static void notifyPaid(final String prepayId) {
        final String url = NOTIFY.get(prepayId);
        if (url == null) return;
        Thread t = new Thread(() -> {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream os = c.getOutputStream()) {
                    os.write(("prepay_id=" + prepayId + "&result_code=SUCCESS").getBytes("UTF-8"));
                }
                c.getResponseCode();
                c.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        t.start();
        try {
            t.join();
        } catch (InterruptedException ignored) {
        }
    }

    /** The intent WeChat answers with: type 5 goes to WXPayEntryActivity, others to WXEntryActivity. */
    private static Intent answer(Context context, int type, int errCode, String code) {
        String entry = type == 5 ? ".wxapi.WXPayEntryActivity" : ".wxapi.WXEntryActivity";
        return new Intent().setClassName(context, context.getPackageName() + entry)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(KEY_TYPE, type).putExtra(KEY_ERR, errCode).putExtra(KEY_CODE, code);
    }
}

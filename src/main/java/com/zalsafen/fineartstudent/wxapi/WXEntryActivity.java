/*
 * Receives WeChat SDK callbacks for login and sharing. onCreate passes the launching intent to the
 * application-wide IWXAPI, which calls onReq or onResp on this activity. onResp branches on the
 * error code and then on the response type: a successful login passes the trimmed authorization
 * code to LoginPresenter, and the other outcomes show a toast or only log. Private helpers build
 * OAuth URLs by replacing placeholders in URL templates with URL-encoded values.
 */
package com.zalsafen.fineartstudent.wxapi;

import android.os.Bundle;
import android.widget.Toast;

import com.library.log.LogUtils;
import com.zalsafen.fineartstudent.MyApp;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import ent.zalsafen.cn.registers.presenter.LoginPresenter;

import java.net.URLEncoder;

/**
 * @Description：描述：微信相关
 */

public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {
    private IWXAPI api;
    private BaseResp resp = null;
    private String code;

    private String WX_APP_ID = "创建应用后得到的APP_ID";
    private String GetCodeRequest = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=APPID&secret=SECRET&code=CODE&grant_type=authorization_code";
    private String GetUserInfo = "https://api.weixin.qq.com/sns/userinfo?access_token=ACCESS_TOKEN&openid=OPENID";
    private String WX_APP_SECRET = "创建应用后得到的APP_SECRET";


    /**
     * The application-wide MyApp.iwxapi, not the unused api field, parses the intent and
     * dispatches back to onReq or onResp.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
// 微信请求
        MyApp.iwxapi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Every request type falls through to default, so incoming requests from WeChat cause no
        // action.
        switch (req.getType()) {
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp resp) {
        //errCode 等于0表示正常返回
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                LogUtils.e("===微信回调：正确返回");
                switch (resp.getType()) {
                    case 1://登录
                        // The cast assumes that responses of type 1 (login) are SendAuth.Resp; any
                        // other class would throw ClassCastException.
                        code = ((SendAuth.Resp) resp).code.trim();
                        wxLogin(code);
                        break;
                    case 2://分享
                        Toast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
                        break;
                }
                break;

            // Cancellation and denial only inform the user with a toast; no login or share
            // follow-up runs.
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                LogUtils.e("===微信回调：用户取消");
                switch (resp.getType()) {
                    case 1://登录
                        Toast.makeText(this, "登录取消", Toast.LENGTH_SHORT).show();
                        break;
                    case 2://分享
                        Toast.makeText(this, "分享取消", Toast.LENGTH_SHORT).show();
                        break;
                }
                break;

            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                LogUtils.e("===微信回调：认证被否决");
                switch (resp.getType()) {
                    case 1://登陆
                        Toast.makeText(this, "登录被拒绝,请联系客服", Toast.LENGTH_SHORT).show();
                        break;
                    case 2://分享
                        Toast.makeText(this, "分享被拒绝,请联系客服", Toast.LENGTH_SHORT).show();
                        break;
                }
                break;

            // These three errors are only logged, whatever the response type.
            case BaseResp.ErrCode.ERR_COMM:
                LogUtils.e("===微信回调：一般错误");
                break;

            case BaseResp.ErrCode.ERR_SENT_FAILED:
                LogUtils.e("===微信回调：发送失败");
                break;

            case BaseResp.ErrCode.ERR_UNSUPPORT:
                LogUtils.e("===微信回调：不支持错误");
                break;

            // Any error code not listed above reaches here, and only login or share responses get
            // a toast.
            default:
                switch (resp.getType()) {
                    case 1://登陆
                        Toast.makeText(this, "登录失败,请联系客服", Toast.LENGTH_SHORT).show();
                        break;
                    case 2://分享
                        Toast.makeText(this, "分享失败,请联系客服", Toast.LENGTH_SHORT).show();
                        break;
                }
                break;

        }
    }


    /**
     * wx 登录
     */
    public void wxLogin(String code) {
        // A new presenter is created on each call, so nothing from an earlier login attempt is
        // reused.
        new LoginPresenter().loginWeChat(code);
    }


    private void getUserInfo(String uid) {
    }


    private String getCodeRequest(String code) {
        String result = null;
        // Each value is URL-encoded before insertion, so a code such as "a b" is inserted as
        // "a+b".
        GetCodeRequest = GetCodeRequest.replace("APPID",
                urlEnodeUTF8(WX_APP_ID));
        GetCodeRequest = GetCodeRequest.replace("SECRET",
                urlEnodeUTF8(WX_APP_SECRET));
        GetCodeRequest = GetCodeRequest.replace("CODE", urlEnodeUTF8(code));
        result = GetCodeRequest;
        return result;
    }

    /**
     * Same placeholder replacement as getCodeRequest, applied to the user-info template.
     */
    private String getUserInfo(String access_token, String openid) {
        String result = null;
        GetUserInfo = GetUserInfo.replace("ACCESS_TOKEN",
                urlEnodeUTF8(access_token));
        GetUserInfo = GetUserInfo.replace("OPENID", urlEnodeUTF8(openid));
        result = GetUserInfo;
        return result;
    }

    /**
     * The input comes back unchanged if encoding throws; null input makes URLEncoder throw
     * NullPointerException, which is caught, so null is returned.
     */
    private String urlEnodeUTF8(String str) {
        String result = str;
        try {
            result = URLEncoder.encode(str, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}

/*
 * Sends the phone-binding requests: the school list, an SMS code, and binding a phone with or
 * without a school id. Each method posts a parameter map to a server path through the shared
 * HttpLoader. It reports back through the view contract, with a toast on failure and the matching
 * callback on success. Every callback first checks getView() for null, so a result that arrives
 * with no attached view is dropped.
 */
package ent.zalsafen.cn.registers.presenter;

import android.text.TextUtils;

import com.base.ui.presenter.AbsBasePresenter;
import com.common.http.bean.BaseBean;
import com.common.http.callback.HttpCallback;
import com.common.http.load.HttpLoader;

import ent.zalsafen.cn.registers.bean.resp.SchoolResp;
import ent.zalsafen.cn.registers.contract.IBindPhoneContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BindPhonePresenter extends AbsBasePresenter<IBindPhoneContract.IView> implements IBindPhoneContract.IPresenter {

    @Override
    public void getSchoolList() {
        // The school list request carries no fields, so an empty map is posted.
        HashMap<String, Object> params = new HashMap<>();
        HttpLoader.getInstance().post("login-exit/school-list", params, new HttpCallback<List<SchoolResp>>() {
            @Override
            public void onError(int code, Throwable error) {
                // A null error gives no toast, because there would be no message to show.
                if (getView() != null && error != null) {
                    getView().showToast(error.getMessage(), true);
                }
            }

            @Override
            public void onSuccess(List<SchoolResp> schoolResps) {
                if (getView() != null) {
                    getView().getSchoolListCallback(schoolResps);
                }
            }
        });
    }

    @Override
    public void getVerifyCode(String phone, String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("type", type);
        HttpLoader.getInstance().post("login-exit/send-sms", params, new HttpCallback<BaseBean>() {
            @Override
            public void onError(int code, Throwable error) {
                if (getView() != null && error != null) {
                    getView().showToast(error.getMessage(), true);
                }
            }

            @Override
            public void onSuccess(BaseBean baseBean) {
                // The response body is not used; the view is only told that the code was sent.
                if (getView() != null) {
                    getView().getVerifyCodeCallback();
                }
            }
        });
    }

    @Override
    public void bindPhoneNew(String phone, String verificationCode, String schoolId) {
        // A null or empty school id becomes "", so the school_id field is always sent as a string.
        schoolId = TextUtils.isEmpty(schoolId) ? "" : schoolId;
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", verificationCode);
        params.put("school_id", schoolId);
        HttpLoader.getInstance().post("login-exit/bind-phone", params, new HttpCallback<BaseBean>() {
            @Override
            public void onError(int code, Throwable error) {
                if (getView() != null && error != null) {
                    getView().showToast(error.getMessage(), true);
                }
            }

            @Override
            public void onSuccess(BaseBean baseBean) {
                if (getView() != null) {
                    getView().bindPhoneNewCallback();
                }
            }
        });
    }

    @Override
    public void bindPhoneOld(String phone, String verificationCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", verificationCode);
        HttpLoader.getInstance().post("login-exit/remind-phone", params, new HttpCallback<BaseBean>() {
            @Override
            public void onError(int code, Throwable error) {
                if (getView() != null && error != null) {
                    getView().showToast(error.getMessage(), true);
                }
            }

            @Override
            public void onSuccess(BaseBean baseBean) {
                if (getView() != null) {
                    getView().bindPhoneOldCallback();
                }
            }
        });
    }
}

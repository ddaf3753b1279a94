/*
 * Sends a request through the inherited mCommModel and passes the answer to the view with the same
 * cmd number, so one view can tell its requests apart. Command 0 is parsed as a list of
 * UserInfosResp and every other command as a single object. Failures go to showError with their
 * code and message.
 */
package ent.zalsafen.cn.registers.presenter;

import com.base.ui.presenter.Abs;
import com.base.ui.presenter.CommView;
import com.common.http.bean.BaseReq;
import com.common.http.callback.HttpCallback;

import ent.zalsafen.cn.registers.bean.resp.UserInfosResp;

import java.util.List;

public class RegisterPresenter extends Abs<CommView<UserInfosResp,RegisterPresenter>> {
    @Override
    public void request(BaseReq req, final int cmd) {
        if(cmd == 0) {
            mCommModel.doHttpRequest(req, new HttpCallback<List<UserInfosResp>>() {
                @Override
                public void onError(int code, Throwable error) {
                    getView().showError(code, error.getMessage(), cmd);
                }

                // optResp is declared for a single UserInfosResp, so the list is passed through a
                // raw cast. The view decides by cmd which type it received.
                @Override
                public void onSuccess(List<UserInfosResp> infosResp) {
                    ((CommView) getView()).optResp(infosResp, cmd);
                }
            });
        }else {
            mCommModel.doHttpRequest(req, new HttpCallback<UserInfosResp>() {
                @Override
                public void onError(int code, Throwable error) {
                    getView().showError(code, error.getMessage(), cmd);
                }

                @Override
                public void onSuccess(UserInfosResp infosBeans) {
                    getView().optResp(infosBeans, cmd);
                }
            });
        }
    }
}

package com.base.ui.presenter;

import com.base.ui.view.IBaseMvpView;
import com.common.http.bean.BaseBean;

import java.util.List;

/**
 * View side of a request: action identifies which request a result or error belongs to.
 */
public interface CommView<Resp extends BaseBean, P extends IBaseMvpPresenter> extends IBaseMvpView<P> {


    /**
     * 结果
     * @param obj
     * @param action
     */
    void optResp(Resp obj , int action);

    /**
     * 多个结果
     * @param objs
     * @param action
     */
    void optResp(List<Resp> objs , int action);


    /**
     * 错误
     * @param errorCode
     * @param msg
     * @param action 通过action 来判断
     */
    void showError(int errorCode , String msg, int action);

}

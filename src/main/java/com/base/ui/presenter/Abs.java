/*
 * Presenter base that pairs a shared CommModelImpl with request helpers. The helpers decide
 * whether to show the view's loading dialog and then delegate to the abstract request(req, tag).
 */
package com.base.ui.presenter;

import com.base.ui.view.IBaseMvpView;
import com.common.http.bean.BaseReq;

public abstract class Abs<V extends IBaseMvpView> extends AbsBasePresenter<V> {

    public CommModelImpl mCommModel = new CommModelImpl<>();

    public void hideLoading() {
        // The view can be absent, so both loading helpers skip the call when getView returns null.
        if(getView() != null)
        {
            getView().hideLoadingDialog();
        }
    }

    public void showLoading() {
        if(getView() != null)
        {
            getView().showLoadingDialog();
        }
    }

    public void request(BaseReq req, int tag , boolean  isShowLoading)
    {
        request(req, tag , isShowLoading,true);
    }


    /**
     * 请求，isShowLoading 为真时显示loading；
     * checkSucc 为真时只有 tag 为 1 才显示
     * @param req
     * @param tag
     * @param isShowLoading
     * @param checkSucc
     */
    public void request(BaseReq req,int tag , boolean  isShowLoading , boolean  checkSucc)
    {
        // The three-argument form passes checkSucc true. With isShowLoading true, tag 1 shows
        // loading, while tag 2 shows nothing unless checkSucc is false. The request is sent in
        // every case, and nothing here calls hideLoading.
        if(isShowLoading)
        {
            if( checkSucc )
            {
                if(tag == 1) {
                    showLoading();
                }
            }
            else
            {
                showLoading();
            }
        }
        request(req, tag );
    }


    public void request(BaseReq req) {
        request(req, 0);
    }

    /**
     * 请求
     *
     * @param req
     * @param tag
     */
    public abstract void request(BaseReq req, final int tag );

}

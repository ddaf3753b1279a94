/*
 * Base fragment for screens that take typed results from a presenter. Lifecycle hooks and result
 * callbacks default to empty bodies, so a subclass must implement only initViews and overrides
 * what it needs; errors are shown by default through Tools.show.
 */
package com.base.ui.fragment;

import android.view.View;

import com.base.ui.presenter.CommView;
import com.base.ui.presenter.IBaseMvpPresenter;
import com.common.http.bean.BaseBean;
import com.library.util.piano.Tools;

import java.util.List;

public abstract class BaseFragmentWrap<B extends BaseBean, P extends IBaseMvpPresenter> extends BaseFragment<P> implements CommView<B, P> {
    /**是否显示title*/
    public boolean mShowFragmentTitle;

    @Override
    public void init() {

    }

    @Override
    public void initView() {
        // initViews runs before initData, so data loading can rely on the views already being set
        // up.
        initViews();
        initData();
    }



    @Override
    public int getContentViewRsId() {
        return 0;
    }

    public abstract void initViews();



    public void initData() {

    }

    @Override
    public void initListener() {

    }



    @Override
    public void setViewsValue() {

    }



    @Override
    public void onClickDispatch(View view) {

    }



    @Override
    public void optResp(B resp , int action) {
    }

    @Override
    public void optResp(List<B> list, int action) {

    }

    @Override
    public void showError(int errorCode , String msg, int action) {
        Tools.show(msg);
    }

    @Override
    protected void lazyLoad() {

    }


}

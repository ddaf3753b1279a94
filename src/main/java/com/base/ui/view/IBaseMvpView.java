/*
 * View contract that creates, returns and destroys its presenter, on top of the toast, tip and
 * loading-dialog methods.
 */
package com.base.ui.view;

import com.base.ui.presenter.IBaseMvpPresenter;

public interface IBaseMvpView<P extends IBaseMvpPresenter> extends ITipBaseUI {

    /**
     * 获取Presenter
     * @return
     */
    P getPresenter();

    /**
     * 释放Presenter
     */
    void destroyPresenter();

    /**
     * 创建Presenter
     */
    void createPresenter();

}

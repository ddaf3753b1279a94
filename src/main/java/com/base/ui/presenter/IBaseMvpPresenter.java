/*
 * Presenter contract binding one view; Abs null-checks getView before use.
 */
package com.base.ui.presenter;

import com.base.ui.view.IBaseMvpView;

public interface IBaseMvpPresenter<V extends IBaseMvpView> {

    void attach(V view);

    void detach();

    V getView();
}

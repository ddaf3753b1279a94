package com.base.ui.presenter;

import com.base.ui.view.IBaseMvpView;

/**
 * Holds the view between attach and detach; getView() is null once detached.
 */
public abstract class AbsBasePresenter<V extends IBaseMvpView> implements IBaseMvpPresenter<V> {

    private V mView;

    public AbsBasePresenter() {
    }

    @Override
    public void attach(V view) {
        mView = view;
    }

    @Override
    public void detach() {
        mView = null;
    }

    @Override
    public V getView() {
        return mView;
    }
}

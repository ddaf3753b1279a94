package com.base.ui;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.base.ui.presenter.IBaseMvpPresenter;
import com.base.ui.presenter.Presenter;
import com.base.ui.view.IBaseMvpView;
import com.base.widget.FullLoadingDialog;

/**
 * What BaseActivity and BaseFragment share: the view's @Presenter presenter, the full-screen loading
 * dialog over its activity, and its toasts.
 */
public final class BaseViewParts<P extends IBaseMvpPresenter> {
    private P mPresenter;
    private FullLoadingDialog mLoadingDialog;

    public P getPresenter() {
        return mPresenter;
    }

    /**
     * Creates the presenter the view's class names in @Presenter and attaches it, once.
     */
    public void createPresenter(IBaseMvpView<P> view) {
        Presenter annotation = view.getClass().getAnnotation(Presenter.class);
        // Without @Presenter no presenter is made and getPresenter() returns null. A second call
        // keeps the first presenter.
        if (annotation == null || mPresenter != null) {
            return;
        }
        try {
            // The presenter class needs a no-argument constructor; any failure here is rethrown
            // unchecked and stops the screen.
            mPresenter = (P) annotation.value().newInstance();
        } catch (Exception e) {
            throw new RuntimeException("cannot create presenter " + annotation.value(), e);
        }
        mPresenter.attach(view);
    }

    public void destroyPresenter() {
        if (mPresenter != null) {
            mPresenter.detach();
            // Nulled so a later createPresenter() can build a fresh one.
            mPresenter = null;
        }
    }

    /**
     * Shows the loading dialog over the activity, unless it is gone or finishing.
     */
    public void showLoadingDialog(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Made with the first activity passed and reused on later calls.
        if (mLoadingDialog == null) {
            mLoadingDialog = new FullLoadingDialog(activity);
        }
        // Repeated calls do not stack dialogs.
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void hideLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Shows a non-empty message, when there is a context.
     */
    public static void showToast(Context context, String msg, boolean isShort) {
        // A null or empty message shows nothing.
        if (context != null && msg != null && msg.length() > 0) {
            Toast.makeText(context, msg, isShort ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
        }
    }
}

/*
 * Adds shared screen plumbing on top of AppCompatActivity. The presenter and the loading dialog
 * live in mParts, which this class and the fragment base share. The content-view setup runs in a
 * fixed order, ending with the hook methods. onDestroy tears this down again: it unregisters from
 * EventBus, drops pending handler messages, dismisses both dialogs and detaches the presenter.
 * setupNavigationView can wrap the content view in a vertical column with a bar on top, and keeps
 * that bar in mNavigationWrap.
 */
package com.base.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.R;
import com.base.ui.BaseViewParts;
import com.base.ui.presenter.IBaseMvpPresenter;
import com.base.ui.view.IBaseMvpView;
import com.base.ui.view.IViewInit;
import com.base.util.StatusBarUtils;
import com.library.util.EventBusUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import cn.zalsafen.common.widget.TipDialog;

/**
 * Screen base: content view, ButterKnife binding, EventBus (doEvents), the @Presenter presenter,
 * then init, initView, initListener and setViewsValue in that order.
 */
public abstract class BaseActivity<P extends IBaseMvpPresenter> extends AppCompatActivity
        implements IBaseMvpView<P>, IViewInit, View.OnClickListener, Handler.Callback {

    /**
     * Simple name of the runtime subclass, so each screen logs under its own name.
     */
    public String TAG = getClass().getSimpleName();
    public Context mContext;
    /**
     * Uses this activity as its Callback, so posted messages reach handleMessage; onDestroy clears
     * them.
     */
    public Handler mHandler;
    public NavigationWrap mNavigationWrap;
    private final BaseViewParts<P> mParts = new BaseViewParts<>();
    private TipDialog mTipDialog;
    /**
     * Read once in onCreate after init(), so setIsUseTheme only takes effect when called from
     * init() or earlier.
     */
    private boolean mIsUseTheme = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mHandler = new Handler(this);
        if (getContentViewRsId() != 0) {
            setContentView(getContentViewRsId());
        }
        // Must come after setContentView so that the bound views already exist.
        ButterKnife.bind(this);
        // EventBus rejects a subscriber that has no @Subscribe method; the empty doEvents ensures
        // every screen has one.
        EventBus.getDefault().register(this);
        // Created before init() so every later step can use getPresenter(); it stays null when the
        // class has no @Presenter annotation.
        createPresenter();
        init();
        if (mIsUseTheme) {
            StatusBarUtils.setStatusBarLightMode(this, true);
        }
        onBaseInit();
        initView();
        initListener();
        setViewsValue();
    }

    /**
     * Runs between init() and initView(); list screens find their list and adapter here.
     */
    protected void onBaseInit() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Passing null removes every pending callback and message, so nothing is handled after the
        // screen is gone.
        mHandler.removeCallbacksAndMessages(null);
        onTipDestroy();
        destroyPresenter();
    }

    public abstract void onClickDispatch(View v);

    /**
     * Final, so subclasses route clicks through onClickDispatch instead.
     */
    @Override
    public final void onClick(View v) {
        onClickDispatch(v);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doEvents(EventBusUtils.Events events) {
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false marks the message as not handled.
        return false;
    }

    @Override
    public P getPresenter() {
        return mParts.getPresenter();
    }

    @Override
    public void createPresenter() {
        mParts.createPresenter(this);
    }

    @Override
    public void destroyPresenter() {
        mParts.destroyPresenter();
    }

    @Override
    public void showToast(String msg, boolean isShort) {
        BaseViewParts.showToast(this, msg, isShort);
    }

    @Override
    public void showTipDialog(String title, String msg, final TipCallback callBack) {
        // Kept in mTipDialog so onTipDestroy can dismiss it.
        mTipDialog = TipDialog.create(this).pushTitle(title).pushContent(msg).showCancel()
                .pushCallback(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callBack != null) {
                            // 1 means the view clicked was ok_tv, and 0 means any other view, such
                            // as cancel.
                            callBack.onTipCallback(v.getId() == R.id.ok_tv ? 1 : 0, null);
                        }
                    }
                });
    }

    @Override
    public void showLoadingDialog() {
        mParts.showLoadingDialog(this);
    }

    @Override
    public void hideLoadingDialog() {
        mParts.hideLoadingDialog();
    }

    @Override
    public void onTipDestroy() {
        hideLoadingDialog();
        if (mTipDialog != null && mTipDialog.isShowing()) {
            mTipDialog.dismiss();
        }
    }

    /**
     * false leaves the status bar as the theme draws it (dark icons are set otherwise).
     */
    public void setIsUseTheme(boolean isUseTheme) {
        this.mIsUseTheme = isUseTheme;
    }

    /**
     * The location lookup RegisterActivity asks for once permitted; nothing reads a position, so
     * none is looked up.
     */
    public void findLocations() {
    }

    public NavigationWrap setupNavigationView() {
        return setupNavigationView(R.layout.base_navigation_layout);
    }

    /**
     * @param showLine whether the divider under the bar is shown
     */
    public NavigationWrap setupNavigationView(boolean showLine) {
        // Also works on an already created bar, setting the divider on the cached one.
        NavigationWrap wrap = setupNavigationView();
        View line = wrap.build().findViewById(R.id.navigation_line_view);
        if (line != null) {
            line.setVisibility(showLine ? View.VISIBLE : View.GONE);
        }
        return wrap;
    }

    /**
     * Puts the bar above the content view once; later calls return the same bar.
     */
    public NavigationWrap setupNavigationView(@LayoutRes int layoutId) {
        // Later calls return the first bar even when they pass a different layout.
        if (mNavigationWrap != null) {
            return mNavigationWrap;
        }
        ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
        // The parent is given for layout params, but the bar is not attached here.
        View bar = LayoutInflater.from(this).inflate(layoutId, content, false);
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(bar);
        // When a content view exists, its root moves under the bar with height 0 and weight 1, so
        // it fills the height the bar leaves; otherwise the column holds the bar alone.
        if (content.getChildCount() > 0) {
            View root = content.getChildAt(0);
            content.removeView(root);
            column.addView(root, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        content.addView(column, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return mNavigationWrap = new NavigationWrap(bar);
    }

    /**
     * The navigation bar: back button (navigation_back_btn) finishes the screen, navigation_title_tv
     * takes the title, txt_right_btn is the bar's right button.
     */
    public static class NavigationWrap {
        /**
         * The inflated bar view; lookups below skip any id it does not contain.
         */
        private final View mView;

        public NavigationWrap(View view) {
            this.mView = view;
        }

        public NavigationWrap initBaseNavigation(Activity activity) {
            return initBaseNavigation(activity, null);
        }

        public NavigationWrap initBaseNavigation(final Activity activity, String title) {
            View back = mView.findViewById(R.id.navigation_back_btn);
            if (back != null) {
                back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.finish();
                    }
                });
            }
            TextView titleTv = (TextView) mView.findViewById(R.id.navigation_title_tv);
            // A null title leaves the layout's own text in place.
            if (titleTv != null && title != null) {
                titleTv.setText(title);
            }
            return this;
        }

        public View build() {
            return mView;
        }
    }
}

/*
 * Builds the content once into a FrameLayout container and hands that same container back on every
 * later onCreateView, so bindings, subscriptions and the presenter outlive view re-creation. A
 * non-null mContainer marks setup as done, and the no-network page is added to that container
 * above mRootView. Loading dialogs and toasts go through BaseViewParts, and tip dialogs go through
 * the host activity. onDestroy unregisters from EventBus, drops pending handler work, closes the
 * loading dialog and destroys the presenter, in that order.
 */
package com.base.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.base.R;
import com.base.ui.BaseViewParts;
import com.base.ui.presenter.IBaseMvpPresenter;
import com.base.ui.view.IBaseMvpView;
import com.base.ui.view.IViewInit;
import com.library.util.EventBusUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;

/**
 * Fragment base: the content view is built once (ButterKnife, EventBus, @Presenter, then init,
 * initView, initListener, setViewsValue) and kept across view re-creation; lazyLoad() runs whenever
 * the page becomes visible with its view built.
 */
public abstract class BaseFragment<P extends IBaseMvpPresenter> extends Fragment
        implements IBaseMvpView<P>, IViewInit, View.OnClickListener, Handler.Callback {

    public String TAG = getClass().getSimpleName();
    public Context mContext;
    public View mRootView;
    /**
     * Created with the fragment, so it uses the looper of the constructing thread; its messages go
     * to handleMessage below, which handles none unless a subclass overrides it.
     */
    public Handler mHandler = new Handler(this);
    /**
     * Non-null once onCreateView has run the full setup; it holds mRootView and, once shown, the
     * no-network page.
     */
    private FrameLayout mContainer;
    private View mNoNetworkView;
    private final BaseViewParts<P> mParts = new BaseViewParts<>();

    public static <T extends Fragment> T getInstance(Class<T> cls) {
        try {
            // Needs a public no-argument constructor; any reflection failure is rethrown unchecked
            // with the class in the message.
            return cls.newInstance();
        } catch (Exception e) {
            throw new RuntimeException("cannot create " + cls, e);
        }
    }

    /**
     * The position is passed as the int argument "pos".
     */
    public static <T extends Fragment> T getInstance(Class<T> cls, int pos) {
        T fragment = getInstance(cls);
        Bundle args = new Bundle();
        args.putInt("pos", pos);
        fragment.setArguments(args);
        return fragment;
    }

    public static Fragment newInstance(Fragment fragment) {
        if (fragment.getArguments() == null) {
            fragment.setArguments(new Bundle());
        }
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mContainer != null) {
            // A reused container may still sit in its old parent, and the FragmentManager adds the
            // returned view again, which throws while it still has a parent.
            if (mContainer.getParent() != null) {
                ((ViewGroup) mContainer.getParent()).removeView(mContainer);
            }
            return mContainer;
        }
        mContainer = new FrameLayout(inflater.getContext());
        // Inflating against the container with attachToRoot false gives the root FrameLayout child
        // params before it is added explicitly.
        mRootView = inflater.inflate(getContentViewRsId(), mContainer, false);
        mContainer.addView(mRootView);
        ButterKnife.bind(this, mRootView);
        // Runs once per instance because of the early return above, since EventBus throws on a
        // second register of the same subscriber.
        EventBus.getDefault().register(this);
        createPresenter();
        init();
        onBaseInit();
        initView();
        initListener();
        setViewsValue();
        return mContainer;
    }

    /**
     * Runs between init() and initView(); list pages find their list and adapter here.
     */
    protected void onBaseInit() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Covers a page that was already visible before its view existed, when the
        // setUserVisibleHint call below skipped loading.
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The view check drops hints that arrive before onCreateView; lazyLoad runs again on every
        // later switch to visible, so it is not once-only.
        if (isVisibleToUser && mRootView != null) {
            lazyLoad();
        }
    }

    protected abstract void lazyLoad();

    public abstract void onClickDispatch(View v);

    @Override
    public void onClick(View v) {
        onClickDispatch(v);
    }

    /**
     * Main-thread subscriber that ignores every event unless overridden; it also gives EventBus a
     * subscriber method to find on register.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doEvents(EventBusUtils.Events events) {
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    public <T extends View> T findViewById(int id) {
        // Null until onCreateView has inflated the root; the cast is unchecked, so a wrong T fails
        // at the caller's assignment.
        return mRootView == null ? null : (T) mRootView.findViewById(id);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // A null token removes every pending message and posted Runnable of this handler.
        mHandler.removeCallbacksAndMessages(null);
        onTipDestroy();
        destroyPresenter();
    }

    /**
     * hasNet false lays the no-network page over the content; tapping it calls setTvRefreshData().
     */
    public void showNoNetworkLayout(boolean hasNet) {
        if (mContainer == null) {
            return;
        }
        // The page is inflated only the first time the network is missing and added last, so it
        // draws over the content in the FrameLayout.
        if (!hasNet && mNoNetworkView == null) {
            mNoNetworkView = LayoutInflater.from(mContainer.getContext()).inflate(R.layout.comm_no_network_layout, mContainer, false);
            mNoNetworkView.findViewById(R.id.tv_refresh_data).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTvRefreshData();
                }
            });
            mContainer.addView(mNoNetworkView);
        }
        if (mNoNetworkView != null) {
            mNoNetworkView.setVisibility(hasNet ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Retry from the no-network page: hides it; subclasses then load again.
     */
    public void setTvRefreshData() {
        // Only hides the page here; an override that reloads must still call super to hide it.
        showNoNetworkLayout(true);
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
        BaseViewParts.showToast(mContext, msg, isShort);
    }

    @Override
    public void showTipDialog(String title, String msg, TipCallback callBack) {
        if (getActivity() instanceof IBaseMvpView) {
            ((IBaseMvpView) getActivity()).showTipDialog(title, msg, callBack);
        }
    }

    @Override
    public void showLoadingDialog() {
        mParts.showLoadingDialog(getActivity());
    }

    @Override
    public void hideLoadingDialog() {
        mParts.hideLoadingDialog();
    }

    @Override
    public void onTipDestroy() {
        // Called from onDestroy, so a loading dialog left open by this fragment is closed with it.
        hideLoadingDialog();
    }
}

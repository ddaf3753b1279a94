/*
 * Supplies the placeholder view an adapter shows when its list is empty. setSetting must be called
 * first, because setViewResId inflates nothing and returns null until the setting yields both a
 * parent view and a context. getView then sizes the inflated view to the parent's width and to the
 * parent's height minus any XRecyclerView headers, so the placeholder fills the space below them.
 * isShowView checks both the setting's data state and the count the caller passes.
 */
package com.base.ui.adapter.view;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.base.ui.adapter.AdapterViewHolder;
import com.base.ui.adapter.AdapterViewWrap;
import com.base.ui.adapter.IAdapterView;
import com.base.ui.view.IBaseViewHolder;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class EmptyAdapterView implements IAdapterView {

    private AdapterViewWrap.IAdapterViewSetting mSetting = null;

    /**
     * Cached total header height; 0 means not yet computed, so it is recomputed on each getView
     * while the headers still measure 0.
     */
    private int mHeaderHeight = 0;

    private View mView = null;

    private IBaseViewHolder mViewHolder = null;

    @Override
    public boolean isShowView(int dataListSize) {
        // Shown only after the initial data has loaded, when both the setting's list and the
        // passed size are empty and a view was inflated; before the first load it stays hidden.
        return mSetting != null && mSetting.isInitData() && mSetting.getDataListSize() == 0 && mView != null && dataListSize == 0;
    }

    @Override
    public IBaseViewHolder setViewResId(@LayoutRes int layoutId) {
        // A layout id of 0 is treated as no empty view.
        if (layoutId == 0 || !isSettingInit()) {
            return null;
        }
        mView = View.inflate(mSetting.getContext(), layoutId, null);
        mViewHolder = new AdapterViewHolder(mView);
        return mViewHolder;
    }

    @Override
    public IBaseViewHolder getViewHolder() {
        return mViewHolder;
    }

    @Override
    public View getView() {
        if (mView != null && isSettingInit()) {
            // Once added to a RecyclerView the params are RecyclerView's own, so only the common
            // type is assumed.
            ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
            }
            View parentView = mSetting.getParentView();
            if (parentView != null) {
                if (mHeaderHeight == 0) {
                    //获取XRecyclerView header的高度，否则超出父布局
                    mHeaderHeight = getHeaderHeight();
                }
                int parentViewHeight = parentView.getHeight();
                int parentViewWidth = parentView.getWidth();
                // Before the parent's first layout its height is 0, so it is measured
                // unconstrained to obtain a size.
                if (parentViewHeight == 0) {
                    parentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    parentViewHeight = parentView.getMeasuredHeight();
                    parentViewWidth = parentView.getMeasuredWidth();
                }
                // For example, a parent 800 px high with 120 px of headers gives a 680 px
                // placeholder.
                layoutParams.height = (parentViewHeight - mHeaderHeight);
                layoutParams.width = parentViewWidth;
                mView.setLayoutParams(layoutParams);
            }
            return mView;
        }
        return null;
    }

    private int getHeaderHeight() {
        if (!(mSetting.getParentView() instanceof XRecyclerView)) {
            return 0;
        }
        XRecyclerView xRecyclerView = (XRecyclerView) mSetting.getParentView();
        int headerHeight = 0;
        for (int i = 0; i < xRecyclerView.getHeadersSize(); i++) {
            View headerView = xRecyclerView.getHeaderView(i);
            // Falls back to the measured height for headers that have not been laid out yet.
            headerHeight += headerView.getHeight() == 0 ? headerView.getMeasuredHeight() : headerView.getHeight();
        }
        return headerHeight;
    }

    @Override
    public IAdapterView setSetting(AdapterViewWrap.IAdapterViewSetting setting) {
        this.mSetting = setting;
        return this;
    }

    public boolean isSettingInit() {
        return mSetting != null && mSetting.getParentView() != null && mSetting.getContext() != null;
    }
}

/*
 * Base FragmentPagerAdapter whose page count comes either from a data list or from a fixed number.
 * Subclasses only need to supply getItem. The adapter records whichever fragment the pager last
 * passed to setPrimaryItem as the current one. getItemPosition returns POSITION_NONE, so
 * notifyDataSetChanged makes the pager re-query every page.
 */
package cn.zalsafen.common.widget;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

/**
 * Fragment + ViewPager基础Adapter，只需要实现getItem方法即可
 */
public abstract class CommonViewPagerAdapter<T, X> extends FragmentPagerAdapter {

    /**
     * When true, getCount returns mCounts and mDatas is ignored.
     */
    public boolean mUseOtherLoad;

    public List<T> mDatas;
    public int mCounts= 0;

    public CommonViewPagerAdapter(FragmentManager fm, List<T> data) {
        super(fm);
        mDatas = data;
    }
    public CommonViewPagerAdapter(FragmentManager fm, int counts) {
        super(fm);
        // A negative count leaves mUseOtherLoad false and mDatas null, so getCount reports 0
        // pages.
        if (counts >= 0) {
            mUseOtherLoad = true;
            mCounts = counts;
        }
    }

    /**
     * Sets no data or count, so getCount is 0 until a caller assigns mDatas or the count fields.
     */
    public CommonViewPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    @Override
    public int getCount() {
        if (mUseOtherLoad) {
            return mCounts;
        }
        return mDatas == null ? 0 : mDatas.size();
    }

    X mCurrentFragment;
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Unchecked cast. A subclass whose X does not match the pager's page objects fails only
        // where the result is used.
        mCurrentFragment = (X) object;
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public int getItemPosition(Object object) {
        // 刷新时所有页面都视为已变化
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    public X getCurrentFragment() {
        return mCurrentFragment;
    }

}

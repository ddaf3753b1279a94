/*
 * Hosts five order lists in a ViewPager under a tab bar, one OrderFragment per status. Each index
 * i is used as the tab position, the title index and the argument given to the fragment at that
 * page. Two listeners keep the tab and the pager in sync in both directions.
 */
package com.zalsafen.fineartstudent.ui.my.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.base.ui.activity.BaseActivity;
import com.base.ui.fragment.BaseFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zalsafen.fineartstudent.R;
import com.zalsafen.fineartstudent.ui.home.entity.TabEntity;
import com.zalsafen.fineartstudent.ui.my.adapter.OrderAllViewpagerAdapter;
import com.zalsafen.fineartstudent.ui.my.fragment.OrderFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单之全部
 *
 */
public class MyOrderAllActivity extends BaseActivity
{
    @BindView(R.id.tl_6) CommonTabLayout mTabLayout_6;
    @BindView(R.id.viewPager) ViewPager mViewPager;
    /**
     * Title order must match the page order in getFragmentList; the tab at index i shows the
     * fragment created with argument i.
     */
    private String[] mTitles = {"全部", "待付款", "待发货", "待收货", "已完成"};
    /**
     * Filled in setCommonTab, with one entity per title.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    //==================================================================viewpager使用================================================================
    private OrderAllViewpagerAdapter mFragmentAdapter;


    @Override
    public int getContentViewRsId()
    {
        return R.layout.activity_order_all;
    }

    @Override
    public void init()
    {

    }

    @Override
    public void initView()
    {

    }

    @Override
    public void initListener()
    {

    }

    @Override
    public void onClickDispatch(View v)
    {
        switch (v.getId())
        {
        }
    }

    @Override
    public void setViewsValue()
    {
        //===========================================viewpager替换fragment====================================================================
        mFragmentAdapter = new OrderAllViewpagerAdapter(getSupportFragmentManager(), getFragmentList());
        // A limit of 5 is more than the four other pages, so every fragment stays alive while the
        // user switches tabs.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.setAdapter(mFragmentAdapter);
        // Tabs are set up after the adapter is attached, so the selection listeners have pages to
        // move to.
        setCommonTab();
    }

    private List<Fragment> getFragmentList()
    {
        List<Fragment> fragmentList = new ArrayList<>();
        // The second argument, 0 to 4, is the value passed to OrderFragment for the tab at the
        // same index.
        fragmentList.add(BaseFragment.getInstance(OrderFragment.class, 0));
        fragmentList.add(BaseFragment.getInstance(OrderFragment.class, 1));
        fragmentList.add(BaseFragment.getInstance(OrderFragment.class, 2));
        fragmentList.add(BaseFragment.getInstance(OrderFragment.class, 3));
        fragmentList.add(BaseFragment.getInstance(OrderFragment.class, 4));
        return fragmentList;
    }

    /**
     * 设置tab
     */
    private void setCommonTab()
    {
        for (int i = 0; i < mTitles.length; i++)
        {
            mTabEntities.add(new TabEntity(mTitles[i]));
        }

        mTabLayout_6.setTabData(mTabEntities);

        // Tab taps move the pager; swiping the pager moves the tab indicator.
        mTabLayout_6.setOnTabSelectListener(new OnTabSelectListener()
        {
            @Override
            public void onTabSelect(int position)
            {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position)
            {
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
        {
            @Override
            public void onPageSelected(int position)
            {
                mTabLayout_6.setCurrentTab(position);
            }
        });
    }
}

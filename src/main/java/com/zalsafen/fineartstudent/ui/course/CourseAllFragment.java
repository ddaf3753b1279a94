/*
 * Course home with two tabs, my courses and video courses, each shown as a pager page.
 * setViewsValue builds the pager adapter from two child fragments and then fills the tab bar. Tabs
 * and pager stay in sync both ways: tab taps move the pager, and swipes select the tab.
 */
package com.zalsafen.fineartstudent.ui.course;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.base.ui.fragment.BaseFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.library.util.EventBusUtils;
import com.zalsafen.fineartstudent.R;
import com.zalsafen.fineartstudent.ui.course.adapter.CourseAllViewpagerAdapter;
import com.zalsafen.fineartstudent.ui.home.entity.TabEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：课程首页（我的课程和视频课程两个标签）
 */
public class CourseAllFragment extends BaseFragment {
	@BindView( R.id.tl_6 )
	CommonTabLayout	mTabLayout_6;

	@BindView( R.id.viewPager )
	ViewPager			mViewPager;

	private CourseAllViewpagerAdapter   mFragmentAdapter;
	/**
	 * The order must match getFragmentList: index 0 is CourseFragment and index 1 is
	 * CourseVideoFragment.
	 */
	private String[]                    mTitles    = { "我的课程", "视频课程" };
	/**
	 * Filled by setCommonTab with one TabEntity per title.
	 */
	private ArrayList<CustomTabEntity>  mTabEntities = new ArrayList<>();

	@Override
	public void initListener() {
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled( int position, float positionOffset, int positionOffsetPixels ) {
			}

			@Override
			public void onPageSelected( int position ) {
				// Keeps the highlighted tab on the page the user swiped to.
				mTabLayout_6.setCurrentTab(position);
			}

			@Override
			public void onPageScrollStateChanged( int state ) {
			}
		});
	}

	@Override
	public void initView() {
	}

	@Override
	public void setViewsValue() {
		// Uses the child fragment manager because the pages are nested inside this fragment.
		mFragmentAdapter = new CourseAllViewpagerAdapter(getChildFragmentManager(), getFragmentList());
		// A limit of 2 covers the one other page, so both course lists stay alive while switching
		// tabs.
		mViewPager.setOffscreenPageLimit(2);
		mViewPager.setAdapter(mFragmentAdapter);
		// Runs after the adapter is set, so tab taps always have pages to move to.
		setCommonTab();
	}


	@Override
	public void onClickDispatch( View view ) {

	}
	/**
	 * Creates each page through BaseFragment.getInstance; the list position is the tab index.
	 */
	private List<Fragment> getFragmentList() {
		List<Fragment> fragments = new ArrayList<>();
		fragments.add(BaseFragment.getInstance(CourseFragment.class));//我的课程
		fragments.add(BaseFragment.getInstance(CourseVideoFragment.class));//视频课程
		return fragments;
	}

	private void setCommonTab() {
		for( int i = 0; i < mTitles.length; i++ ) {
			mTabEntities.add(new TabEntity(mTitles[i]));
		}
		mTabLayout_6.setTabData(mTabEntities);

		// Tab taps move the pager; page swipes select the tab in onPageSelected.
		mTabLayout_6.setOnTabSelectListener(new OnTabSelectListener() {
			@Override
			public void onTabSelect( int position ) {
				mViewPager.setCurrentItem(position);
			}
			@Override
			public void onTabReselect( int position ) {

			}
		});
	}

	@Override
	public void init() {
	}

	@Override
	protected void lazyLoad() {
	}

	@Override
	public int getContentViewRsId() {
		return R.layout.fragment_course_all;
	}

	@Override
	public void doEvents( EventBusUtils.Events events ) {
		super.doEvents(events);
	}
}

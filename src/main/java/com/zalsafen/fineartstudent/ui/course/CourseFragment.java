/*
 * "My courses" list built on BaseRecyclerViewFragment with CourseFragmentPresenter. setViewsValue
 * turns off load-more, installs the adapter with a course empty view, and loads the first page
 * only when the user is logged in. A login-success event reloads it, so a list skipped while
 * logged out fills in after login.
 */
package com.zalsafen.fineartstudent.ui.course;

import android.view.View;

import com.base.ui.adapter.recycler.BaseRecyclerViewAdapter;
import com.base.ui.fragment.BaseRecyclerViewFragment;
import com.base.ui.presenter.Presenter;
import com.library.common.Keys;
import com.library.common.LocalSaveServHelper;
import com.library.util.EventBusUtils;
import com.zalsafen.fineartstudent.R;
import com.zalsafen.fineartstudent.bean.resp.CourseResp;
import com.zalsafen.fineartstudent.ui.course.adapter.CourseFragmentAdapter;
import com.zalsafen.fineartstudent.ui.course.contract.ICourseFragmentContract;
import com.zalsafen.fineartstudent.ui.course.presenter.CourseFragmentPresenter;

/**
 * 描述：我的课程
 */
@Presenter( CourseFragmentPresenter.class )
public class CourseFragment extends BaseRecyclerViewFragment<CourseResp, ICourseFragmentContract.IPresenter> implements ICourseFragmentContract.IView<CourseResp> {

	@Override
	public void setViewsValue() {
		// The list is a single load, so paging by scrolling is turned off.
		getRecyclerView().setLoadingMoreEnabled(false);
		setAdapter();
		// setRecyclerView returns the adapter, which lets the empty-view layout be set in the same
		// chain.
		getAdapter().setRecyclerView(getRecyclerView()).setEmptyViewResId(R.layout.empty_layout_course);
		getData();
	}

	public void onViewClicked( View view ) {

	}

	private void getData() {
		// When logged out no request is made, and the list waits for the login event.
		if( LocalSaveServHelper.isLogin(mContext) ) {
			initData(true);
		}
	}

	@Override
	public void onClickDispatch( View view ) {

	}

	@Override
	public void doEvents( EventBusUtils.Events events ) {
		super.doEvents(events);
		// Only the login-success command is handled here; other events go only to the base class.
		switch( events.cmd ) {
			// 课程列表刷新
			case Keys.KEY_CMD_LOGIN_SUCCESS:
				getData();
				break;
		}
	}

	@Override
	public BaseRecyclerViewAdapter getAdapter() {
		// Created once and then reused, so setAdapter and the chained setup act on the same
		// instance.
		if( mAdapter != null ) return mAdapter;
		mAdapter = new CourseFragmentAdapter(mContext);
		return mAdapter;
	}

	@Override
	public void addData( CourseResp courseResp ) {

	}

	@Override
	public void init() {

	}

	@Override
	public void initView() {
	}

	@Override
	public void initListener() {
	}

	@Override
	protected void lazyLoad() {

	}

	@Override
	public int getContentViewRsId() {
		return R.layout.fragment_course;
	}

	@Override
	public int getRecyclerId() {

		return R.id.recyclerView;
	}
}

/*
 * Video course list. It uses CourseVideoFragmentPresenter through the generic DataListPresenter
 * type and shares the course layout and empty view with the "my courses" page. The first page is
 * requested only for a logged-in user. It is requested again when the login-success event arrives.
 */
package com.zalsafen.fineartstudent.ui.course;

import android.view.View;

import com.base.ui.adapter.recycler.BaseRecyclerViewAdapter;
import com.base.ui.fragment.BaseRecyclerViewFragment;
import com.base.ui.presenter.DataListPresenter;
import com.base.ui.presenter.Presenter;
import com.library.common.Keys;
import com.library.common.LocalSaveServHelper;
import com.library.util.EventBusUtils;
import com.zalsafen.fineartstudent.R;
import com.zalsafen.fineartstudent.bean.resp.CourseVideoResp;
import com.zalsafen.fineartstudent.ui.course.adapter.CourseVideoFragmentAdapter;
import com.zalsafen.fineartstudent.ui.course.presenter.CourseVideoFragmentPresenter;

/**
 * 描述：课程视频列表
 */
@Presenter( CourseVideoFragmentPresenter.class )
public class CourseVideoFragment extends BaseRecyclerViewFragment<CourseVideoResp, DataListPresenter> {

	@Override
	public void setViewsValue() {
		// Everything comes in one request, so load-more stays off.
		getRecyclerView().setLoadingMoreEnabled(false);
		setAdapter();
		// The adapter comes from getAdapter, so it exists before the recycler view and empty view
		// are attached.
		getAdapter().setRecyclerView(getRecyclerView()).setEmptyViewResId(R.layout.empty_layout_course);
		getData();
	}

	public void onViewClicked( View view ) {

	}

	private void getData() {
		// A logged-out user gets no request, and the list is loaded later by the login-success
		// event.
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
		// Other commands are handled only by the base doEvents call above.
		switch( events.cmd ) {
			// 课程列表刷新
			case Keys.KEY_CMD_LOGIN_SUCCESS:
				getData();
				break;
		}
	}

	@Override
	public BaseRecyclerViewAdapter getAdapter() {
		// Lazily creates the video adapter and keeps it in mAdapter for later calls.
		if( mAdapter != null ) return mAdapter;
		mAdapter = new CourseVideoFragmentAdapter(mContext);
		return mAdapter;
	}

	@Override
	public void addData( CourseVideoResp courseVideoResp ) {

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
		// Shares fragment_course with CourseFragment, so getRecyclerId points to the same
		// R.id.recyclerView.
		return R.layout.fragment_course;
	}

	@Override
	public int getRecyclerId() {

		return R.id.recyclerView;
	}
}

/*
 * Chat screen for consultations, bound to ConsultPresenter through the Presenter annotation. The
 * title bar, input box and message list come from the layout by BindView. getData asks the
 * presenter to post the request, and the presenter sends the ConsultResp back through
 * getDataCallback. The two participants, the message list and the body-type and channel constants
 * are held here for the chat.
 */
package com.zalsafen.fineartstudent.ui.consult;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.base.ui.activity.BaseActivity;
import com.base.ui.presenter.Presenter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalsafen.fineartstudent.R;
import com.zalsafen.fineartstudent.bean.resp.ConsultChatBean;
import com.zalsafen.fineartstudent.bean.resp.ConsultResp;
import com.zalsafen.fineartstudent.bean.resp.ConsultUserResp;
import com.zalsafen.fineartstudent.ui.consult.adapter.ConsultAdapter;
import com.zalsafen.fineartstudent.ui.consult.logic.ConsultPresenter;
import com.zalsafen.fineartstudent.ui.consult.logic.IConsultContract;
import com.zalsafen.fineartstudent.widget.CommonTitleLayout;

import java.util.ArrayList;
import java.util.List;

/*
  咨询聊天
 */
@Presenter(ConsultPresenter.class)
public class ConsultActivity extends BaseActivity<IConsultContract.IPresenter> implements IConsultContract.IView {
	@BindView(R.id.ctl_title)
	CommonTitleLayout	ctl_title;
	@BindView(R.id.et_input)
	EditText			et_input;
	@BindView(R.id.recyclerView)
	XRecyclerView		rv_view;

	private ConsultAdapter consultAdapter;
	/**
	 * Backing list for the chat rows, created with the activity so it is never null.
	 */
	private List<ConsultChatBean>	chatBeans	= new ArrayList<>();

	/**
	 * Seeded from the clock in milliseconds, so each activity instance starts from a different
	 * value.
	 */
	private long	msgId = System.currentTimeMillis();
	/**
	 * 3 * 1000 gives 3000.
	 */
	private int TIME_OUT = 3 * 1000;

	private ConsultUserResp user;
	private ConsultUserResp customer;

	/**
	 * Message body kinds, numbered 0 to 2.
	 */
	public static final int BODY_TYPE_CUSTOM = 0;
	public static final int BODY_TYPE_TEXT = 1;
	public static final int BODY_TYPE_AUDIO = 2;

	/**
	 * Conversation channel kinds, numbered 1 to 3.
	 */
	public static final int CHANNEL_USER = 1;
	public static final int CHANNEL_ROOM = 2;
	public static final int CHANNEL_GROUP = 3;

	@Override
	public int getContentViewRsId() {
		return R.layout.activity_consult;
	}

	@Override
	public void init() {

	}

	@Override
	public void initView() {

	}

	@Override
	public void setViewsValue() {

	}

	@Override
	public void initListener() {

	}

	@Override
	public void onClickDispatch( View view ) {

	}

	private void getData() {
		// The presenter may be absent, so the request is only started when one is attached.
		if( getPresenter() != null ) {
			getPresenter().getData();
		}
	}

	/**
	 * Called by ConsultPresenter on a successful response, just before it hides the loading
	 * dialog.
	 */
	@Override
	public void getDataCallback( ConsultResp resp ) {

	}
}

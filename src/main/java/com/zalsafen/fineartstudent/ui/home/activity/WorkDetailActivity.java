/*
 * Shows one student work, identified by the id passed in the "key_string" extra. setViewsValue
 * reads that id and asks the presenter for details. getWorkDetailCallback then fills a header view
 * (image, author, comment count), the vote button and the comment list. Voting and commenting are
 * allowed only after login and go through the presenter. After a vote, the count is updated
 * locally; after a comment, the details are fetched again and the list scrolls down. Both post a
 * refresh event, and a login-success event reloads the details. The title bar's right icon shares
 * the work's page and image.
 */
package com.zalsafen.fineartstudent.ui.home.activity;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.ui.activity.BaseActivity;
import com.base.ui.presenter.Presenter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.library.common.Keys;
import com.library.log.LogUtils;
import com.library.util.DeviceUtils;
import com.library.util.EventBusUtils;
import com.library.util.glide.ImageLoader;
import com.library.util.piano.ToastUtil;
import com.zalsafen.fineartstudent.R;
import com.zalsafen.fineartstudent.bean.resp.WorkDetailCommentResp;
import com.zalsafen.fineartstudent.bean.resp.WorkDetailResp;
import com.zalsafen.fineartstudent.ui.home.adapter.WorkDetailCommentAdapter;
import com.zalsafen.fineartstudent.ui.home.contract.IWorkDetailContract;
import com.zalsafen.fineartstudent.ui.home.presenter.WorkDetailPresenter;
import com.zalsafen.fineartstudent.widget.AddReplyDialog;
import com.zalsafen.fineartstudent.widget.CommonTitleLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import ent.zalsafen.cn.registers.helper.LoginHelper;

import java.util.List;

import lib.comm.umengs.ShareTool;
import lib.comm.umengs.bean.ShareDomains;

import org.greenrobot.eventbus.EventBus;

@Presenter(WorkDetailPresenter.class)
public class WorkDetailActivity extends BaseActivity<IWorkDetailContract.IPresenter>
        implements IWorkDetailContract.IView {

    @BindView(R.id.ctl_title)
    CommonTitleLayout ctl_title;
    @BindView(R.id.rv_view)
    XRecyclerView rv_view;
    @BindView(R.id.tv_vote_count)
    TextView tv_vote_count;
    @BindView(R.id.tv_writer_btn)
    TextView tv_writer_btn;

    /**
     * Header views are inflated in code and added to the comment list as a header row, not bound
     * by annotation.
     */
    private View mHeaderView;
    private ImageView iv_image;
    private CircleImageView civ_head;
    private TextView tv_work_name, tv_name, tv_age, tv_comment_number;
    private LinearLayout ll_author_detail;
    private WorkDetailCommentAdapter commentAdapter;

    //作品的id
    private String taskId;
    /**
     * isAlreadyVote follows the server's thumb flag and becomes true after a successful vote;
     * isMyComment becomes true once the user posts a comment and triggers the scroll after later
     * reloads.
     */
    private boolean isAlreadyVote, isMyComment;
    /**
     * Last loaded detail; share does nothing while it is null.
     */
    private WorkDetailResp detailResp;

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_work_detail;
    }

    @Override
    public void init() {

    }

    @Override
    public void onClickDispatch(View v) {
        // The share icon belongs to the title layout and is matched by reference before the id
        // switch.
        if (v == ctl_title.iv_right) {
            share();
            return;
        }
        switch (v.getId()) {
            case R.id.tv_writer_btn:
                showAddReplyDialog();
                break;
            case R.id.tv_vote_count:
                operateVote();
                break;
        }
    }

    private void share() {
        if (null != detailResp) {
            ShareDomains domain = new ShareDomains();
            domain.url = detailResp.getH5_url();
            domain.pic = detailResp.getImg_url();
            ShareTool.runShare(WorkDetailActivity.this, domain);
        }
    }

    private void showAddReplyDialog() {
        if (!LoginHelper.getInstance().judgeLogin(mContext)) return;
        new AddReplyDialog(WorkDetailActivity.this)
                .showDialog(R.layout.add_replay_layout, 0, 0)
                .setDialogDismissListeren(new AddReplyDialog.DialogDismiss() {
                    @Override
                    public void dialogContent(String content) {
                        // An empty comment only shows a toast and is not sent.
                        if (TextUtils.isEmpty(content)) {
                            ToastUtil.showShort("评论不能为空");
                            return;
                        }
                        if (getPresenter() != null && !TextUtils.isEmpty(taskId)) {
                            getPresenter().setUserComment(taskId, content);
                        }
                    }
                });
    }

    private void operateVote() {
        if (!LoginHelper.getInstance().judgeLogin(mContext)) return;
        // A repeat vote shows a toast instead of calling the presenter.
        if (isAlreadyVote) {
            ToastUtil.showShort("您已经赞过了~");
        } else {
            if (getPresenter() != null) getPresenter().setUserVote(taskId);
        }
    }

    @Override
    public void initView() {
        initHeaderView();
    }

    @Override
    public void initListener() {
        tv_vote_count.setOnClickListener(this);
        tv_writer_btn.setOnClickListener(this);
        ctl_title.iv_right.setOnClickListener(this);
    }

    @Override
    public void setViewsValue() {
        rv_view.setPullRefreshEnabled(false);
        rv_view.setLoadingMoreEnabled(false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_view.setLayoutManager(linearLayoutManager);
        commentAdapter = new WorkDetailCommentAdapter(mContext);
        rv_view.setAdapter(commentAdapter);
        commentAdapter.setRecyclerView(rv_view)
                .setEmptyViewResId(R.layout.empty_layout_comment_workdetail);

        taskId = getIntent().getStringExtra("key_string");
        getDetailData();
    }

    private void getDetailData() {
        if (null != getPresenter() && !TextUtils.isEmpty(taskId)) {
            getPresenter().getWorkDetail(taskId);
        }
    }

    private void initHeaderView() {
        // Inflated with the content view as parent only for layout params; it is not attached
        // (false) until addHeaderView.
        mHeaderView = LayoutInflater.from(mContext)
                .inflate(R.layout.header_work_detail,
                (ViewGroup) findViewById(android.R.id.content),
                false);
        iv_image = (ImageView) mHeaderView.findViewById(R.id.iv_image);
        civ_head = (CircleImageView) mHeaderView.findViewById(R.id.civ_head);
        tv_work_name = (TextView) mHeaderView.findViewById(R.id.tv_work_name);
        tv_name = (TextView) mHeaderView.findViewById(R.id.tv_name);
        tv_age = (TextView) mHeaderView.findViewById(R.id.tv_age);
        tv_comment_number = (TextView) mHeaderView.findViewById(R.id.tv_comment_number);

        rv_view.addHeaderView(mHeaderView);
    }

    /**
     * Sizes the view so an image as wide as the screen keeps its proportions: an 800x600 drawable
     * gives an aspect ratio of 1.333, and on a 1080 px wide screen the height becomes 810.
     */
    private void setImageDrawable(ImageView imageView, Drawable drawable) {
        if (null != imageView && null != drawable) {
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            float aspectRatio = (float) drawable.getIntrinsicWidth()/(float)drawable.getIntrinsicHeight();
            layoutParams.height = (int) (DeviceUtils.getScreenPx(imageView.getContext()).width() / aspectRatio);
            imageView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void getWorkDetailCallback(WorkDetailResp resp) {
        if (null == resp) return;
        detailResp = resp;
        ImageLoader.loadImage(civ_head, resp.getHead_img());
        if (!TextUtils.isEmpty(resp.getImg_url())) {
            final String url = resp.getImg_url();
            // The drawable is loaded first only to learn its real size. On the view's thread, the
            // view is resized, and then the URL is loaded into it.
            Glide.with(mContext).load(url).into(new SimpleTarget<Drawable>() {
                @Override public void onResourceReady(@NonNull final Drawable resource,
                                                      @Nullable Transition<? super Drawable> transition) {
                    iv_image.post( new Runnable() {
                        public void run() {
                            setImageDrawable(iv_image, resource);
                            ImageLoader.loadImage(iv_image, url);
                        }
                    });
                }});
        }

        tv_work_name.setText(resp.getTask_name());
        tv_name.setText(resp.getNickname());
        tv_age.setText(resp.getAge());
        tv_comment_number.setText(String.format(mContext.getResources().getString(R.string.work_detail_comment), resp.getComment_count()));
        tv_vote_count.setText(resp.getThumb_count());
        // "1" marks the work as already voted by this user; any other value means not voted.
        if (resp.getIs_thumb().equals("1")) {
            isAlreadyVote = true;
            setTextVoteIcon(true);
        } else {
            isAlreadyVote = false;
            setTextVoteIcon(false);
        }
        // The comments come from the same detail response, so each detail reload also refreshes
        // the list.
        setAdapterData(resp.getComment());
    }

    @Override
    public void setUserVoteCallback() {
        LogUtils.e("点赞成功");
        isAlreadyVote = true;
        setTextVoteIcon(true);
        // Adds one to the shown count instead of fetching the detail again; the empty string is
        // ignored in auto mode.
        setTextVote(true, true, "");
        // Tells other screens listening for this command to refresh.
        EventBus.getDefault().post(new EventBusUtils.Events(Keys.KEY_CMD_REFRESH_MY));
    }

    @Override
    public void setUserCommentCallback() {
        isMyComment = true;
        EventBus.getDefault().post(new EventBusUtils.Events(Keys.KEY_CMD_REFRESH_MY));
        // After a comment, the whole detail is fetched again, and with isMyComment set,
        // setAdapterData then scrolls down.
        if (null != getPresenter() && !TextUtils.isEmpty(taskId)) {
            getPresenter().getWorkDetail(taskId);
        }
    }

    private void setTextVoteIcon(boolean isVote) {
        Drawable drawable;
        if (isVote) {
            drawable = ContextCompat.getDrawable(mContext, R.drawable.favour_sel);
        } else {
            drawable = ContextCompat.getDrawable(mContext, R.drawable.favour_nosel);
        }
        // setCompoundDrawables uses the drawable's bounds, so they must be set or the icon draws
        // with no size; the icon sits above the text.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_vote_count.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * In auto mode, the shown count is parsed and changed by one, and results below zero are
     * clamped to 0: "12" with plus gives "13", and "0" without plus stays "0". Empty text is left
     * as it is, and text that does not parse becomes "0". Otherwise str is shown as given.
     */
    private void setTextVote(boolean plus, boolean isAuto, String str) {
        if (isAuto) {
            try {
                if (TextUtils.isEmpty(tv_vote_count.getText().toString())) return;
                int count = Integer.parseInt(tv_vote_count.getText().toString());
                if (plus) count++;
                else count--;
                if (count <= 0) count = 0;
                tv_vote_count.setText(count + "");
            } catch (NumberFormatException e) {
                e.printStackTrace();
                tv_vote_count.setText("0");
            }
        } else {
            tv_vote_count.setText(str);
        }
    }

    private void setAdapterData(List<WorkDetailCommentResp> list) {
        // A null or empty list leaves the comments already shown in place.
        if (null == list || list.size() <= 0) return;
        // Replaces the adapter's contents instead of appending to them.
        commentAdapter.getDataList().clear();
        commentAdapter.addData(list);
        if (isMyComment) {
            // Half a second later, and only once the user has posted a comment, scrolls past the
            // last comment; any exception from the scroll is printed and ignored.
            mHandler.postDelayed(new Runnable() {
                public void run() {
                    try {
                        rv_view.scrollToPosition(commentAdapter.getItemCount() + 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 500);
        }
    }

    @Override
    public void doEvents(EventBusUtils.Events events) {
        super.doEvents(events);
        switch (events.cmd) {
            // Fetches the details again after login, so the vote state reflects the logged-in
            // user.
            case Keys.KEY_CMD_LOGIN_SUCCESS:
                getDetailData();
                break;
        }
    }
}

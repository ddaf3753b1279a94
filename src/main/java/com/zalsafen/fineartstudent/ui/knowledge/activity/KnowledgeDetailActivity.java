/*
 * Shows one video course's detail page. It reads a course id from the launching intent, asks the
 * presenter for the course detail, and fills the header, stats, catalogue list and purchase notes
 * from the callback. The callback also stores the response, the video list and the paid flag,
 * which the share action and the bottom button read later. A paid user opens the course list, an
 * unpaid user goes to the payment screen, and both routes first require a login. Scrolling fades a
 * white title bar in over the header image and moves a tab marker once the header is scrolled
 * past, while login, refresh and successful-payment events re-request the detail with the same id.
 */
package com.zalsafen.fineartstudent.ui.knowledge.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.ui.activity.BaseActivity;
import com.base.ui.presenter.Presenter;
import com.library.common.Keys;
import com.library.util.EventBusUtils;
import com.library.util.ViewSetDataUtil;
import com.library.util.activity.ActivityUtils;
import com.library.util.glide.ImageLoader;
import com.library.util.piano.ToastUtil;
import com.library.widget.ChangeColorScrollView;
import com.library.widget.ChangeColorScrollViewListener;
import com.zalsafen.fineartstudent.R;
import com.zalsafen.fineartstudent.bean.resp.CatalogVideoNameResp;
import com.zalsafen.fineartstudent.bean.resp.CatalogVideoResp;
import com.zalsafen.fineartstudent.bean.resp.CourseVideoDetailResp;
import com.zalsafen.fineartstudent.ui.knowledge.adapter.KnowledgeDetailCourseAdapter;
import com.zalsafen.fineartstudent.ui.knowledge.adapter.KnowledgeDetailIntroduceAdapter;
import com.zalsafen.fineartstudent.ui.knowledge.contract.IKnowledgeDetailContract;
import com.zalsafen.fineartstudent.ui.knowledge.presenter.KnowledgeDetailPresenter;

import ent.zalsafen.cn.registers.helper.LoginHelper;

import java.util.ArrayList;
import java.util.List;

import lib.comm.umengs.ShareTool;

import org.greenrobot.eventbus.EventBus;

@Presenter(KnowledgeDetailPresenter.class)
public class KnowledgeDetailActivity extends BaseActivity<IKnowledgeDetailContract.IPresenter> implements IKnowledgeDetailContract.IView {


    @BindView(R.id.nestScrollView)
    ChangeColorScrollView nestScrollView;

    @BindView(R.id.rl_title_black)
    RelativeLayout rl_title_black;
    @BindView(R.id.iv_back_black)
    ImageView iv_back_black;
    @BindView(R.id.iv_share_black)
    ImageView iv_share_black;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.rl_title_white)
    RelativeLayout rl_title_white;
    @BindView(R.id.ll_share_black)
    LinearLayout ll_share_black;
    @BindView(R.id.ll_share_white)
    LinearLayout ll_share_white;
    @BindView(R.id.ll_back_white)
    LinearLayout ll_back_white;
    @BindView(R.id.ll_course_indicaor)
    LinearLayout ll_course_indicaor;
    @BindView(R.id.ll_teacher_intro)
    LinearLayout ll_teacher_intro;
    @BindView(R.id.tv_course_intro)
    TextView tv_course_intro;
    @BindView(R.id.tv_course_catalog)
    TextView tv_course_catalog;
    @BindView(R.id.fl_head)
    FrameLayout fl_head;

    @BindView(R.id.iv_topimg)
    ImageView iv_topimg;

    @BindView(R.id.tv_course_name)
    TextView tv_course_name;
    @BindView(R.id.tv_course_desc)
    TextView tv_course_desc;
    @BindView(R.id.tv_total_class)
    TextView tv_total_class;
    @BindView(R.id.tv_study_persons)
    TextView tv_study_persons;
    @BindView(R.id.tv_teacher_intro)
    TextView tv_teacher_intro;
    @BindView(R.id.tv_course_light)
    TextView tv_course_light;
    @BindView(R.id.tv_try_hear)
    TextView tv_try_hear;

    @BindView(R.id.recyclerView_course)
    RecyclerView recyclerView_course;

    @BindView(R.id.recyclerView_introduce)
    RecyclerView recyclerView_introduce;


    /**
     * Called by the scroll view with the new (l, t) and old offsets, of which only the vertical
     * offset t is used. Above the header's bottom edge the title bar's alpha follows t as a
     * fraction of the header height. Past that edge the bar is fully opaque and the tab indicator
     * appears.
     */
    ChangeColorScrollViewListener changeColorScrollViewListener = new ChangeColorScrollViewListener() {
        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) {

            // The header's bottom edge is its top plus its measured height; with top 0 and height
            // 600, this branch runs for t ≥ 600.
            if (t >= (fl_head.getTop() + fl_head.getMeasuredHeight())) {
                rl_title_black.setBackgroundColor(Color.rgb(255, 255, 255));
                iv_share_black.setImageAlpha(255);
                iv_back_black.setImageAlpha(255);
                tv_title.setTextColor(Color.argb((int) 255, 0, 0, 0));

                ll_course_indicaor.setVisibility(View.VISIBLE);
                // Past the header plus the teacher-intro block, the catalogue tab gets the marker
                // icon; above that point the intro tab gets it.
                if (t >= (fl_head.getTop() + fl_head.getMeasuredHeight() + ll_teacher_intro.getMeasuredHeight())) {
                    setScrollToSelIcon(true, tv_course_catalog);
                    setScrollToSelIcon(false, tv_course_intro);
                } else {
                    setScrollToSelIcon(false, tv_course_catalog);
                    setScrollToSelIcon(true, tv_course_intro);
                }

            } else if (t >= 0) {
                // Example: a header height of 600 and t = 300 give scale 0.5 and alpha 127, so the
                // bar, title and black icons are drawn half-transparent.
                float scale = (float) t / (float) fl_head.getMeasuredHeight();
                float alpha = (255 * scale);
                int alpha_ = (int) alpha;
                int bgcolor = Color.argb((int) alpha_, 255, 255, 255);
                rl_title_black.setBackgroundColor(bgcolor);
                tv_title.setTextColor(Color.argb((int) alpha_, 0, 0, 0));
                iv_share_black.setImageAlpha(alpha_);
                iv_back_black.setImageAlpha(alpha_);

                ll_course_indicaor.setVisibility(View.GONE);

                // The white back and share buttons over the image show only within the first 5
                // pixels of scroll; beyond that only the black bar's icons remain.
                if (t > 5) {
                    ll_back_white.setVisibility(View.GONE);
                    ll_share_white.setVisibility(View.GONE);
                } else {
                    ll_back_white.setVisibility(View.VISIBLE);
                    ll_share_white.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /**
     * Both share buttons lead to the same action, as do both back buttons; an id only reaches here
     * if initListener registered this activity as its click listener.
     */
    @Override
    public void onClickDispatch(View v) {

        switch (v.getId()) {
            case R.id.ll_share_black:
            case R.id.ll_share_white:
                share();
                break;
            case R.id.tv_try_hear:
                payOrTryHear();
                break;
            case R.id.ll_back_white:
            case R.id.iv_back_black:
                finish();
                break;
        }
    }

    private void share() {
        // detailResp stays null until the first detail callback, so a share tap before the data
        // arrives does nothing.
        if (detailResp != null) {
            ShareTool.runShare(this, detailResp.getShare_url());
        }

    }


    private void payOrTryHear() {
        // judgeLogin returning false ends the tap here; a later login-success event refreshes the
        // detail through doEvents.
        if (!LoginHelper.getInstance().judgeLogin(mContext)) return;

        if (isPay) {
            // catalogResps comes from the latest callback, so the tap does nothing if the response
            // held no video list. onActivityResult checks only the result code, not request code
            // 1.
            if (catalogResps != null) {
                Intent intent = new Intent(mContext, KnowledgeCourseListActivity.class);
                intent.putExtra("key_string", videoLessonId);
                intent.putParcelableArrayListExtra("key_beans", catalogResps);
                startActivityForResult(intent, 1);
            }

        } else {
            skip();
        }
    }

    /**
     * Passes the whole detail response to the payment screen; any exception while building or
     * launching the intent is printed and swallowed.
     */
    private void skip() {
        try {
            Intent intent = new Intent(mContext, KnowledgeDetailPayActivity.class);
            intent.putExtra("key_bean", detailResp);
            ActivityUtils.launchActivity(mContext, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_knowledge_detail_new;
    }

    @Override
    public void initView() {

    }


    @Override
    public void initListener() {
        tv_try_hear.setOnClickListener(this);
        ll_share_white.setOnClickListener(this);
        ll_share_black.setOnClickListener(this);
        ll_back_white.setOnClickListener(this);
        iv_back_black.setOnClickListener(this);
        nestScrollView.setChangeColorScrollViewListener(changeColorScrollViewListener);
    }

    /**
     * When b is true, puts the marker drawable on the left of the given tab; when b is false,
     * clears the left drawable. Bounds are set by hand because setCompoundDrawables draws nothing
     * for a drawable without bounds.
     */
    public void setScrollToSelIcon(boolean b, TextView view) {
        Drawable drawableRight = null;
        if (b) {
            drawableRight = ContextCompat.getDrawable(mContext, R.drawable.location);
        }
        if (drawableRight != null) {
            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        }
        view.setCompoundDrawables(drawableRight, null, null, null);
    }

    @Override
    public void doEvents(EventBusUtils.Events event) {
        super.doEvents(event);
        // Both commands re-request the detail, so the paid state and button text follow the
        // current account.
        switch (event.cmd) {
            case Keys.KEY_CMD_LOGIN_SUCCESS:
                refreshData();
                break;
            case Keys.KEY_CMD_REFRESH_KNOWLEDGE_DETAIL:
                refreshData();
                break;
        }
    }

    private void refreshData() {
        if (getPresenter() != null && !TextUtils.isEmpty(videoLessonId))
            getPresenter().getCourseDetail(videoLessonId);
    }

    /**
     * Video list from the latest detail response; it is passed to the course list screen and
     * updated by setRecordPos.
     */
    private ArrayList<CatalogVideoResp> catalogResps;//课程列表
    private String videoLessonId;//课程id
    /**
     * True only when the response's is_pay field equals "1"; false until the first callback.
     */
    private boolean isPay;//是否付费
    /**
     * Price from the latest response, shown on the buy button.
     */
    private String currentCoins;
    private CourseVideoDetailResp detailResp;//课程详情

    @Override
    public void init() {

    }

    /**
     * Reads the course id and sends the first request, then resets the title bar. The delayed task
     * puts the scroll view back at offset 0 after 200 ms.
     */
    @Override
    public void setViewsValue() {
        videoLessonId = getIntent().getStringExtra("key_string");
        if (getPresenter() != null && !TextUtils.isEmpty(videoLessonId))
            getPresenter().getCourseDetail(videoLessonId);
        hideRlTitleBlack();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                nestScrollView.scrollTo(0, 0);
            }
        }, 200);
    }

    /**
     * Sets the same state the scroll listener produces at t = 0: alpha 0 for the bar, title and
     * icons, with the indicator hidden.
     */
    private void hideRlTitleBlack() {
        int bgcolor = Color.argb((int) 0, 255, 255, 255);
        rl_title_black.setBackgroundColor(bgcolor);
        tv_title.setTextColor(Color.argb((int) 0, 0, 0, 0));
        iv_share_black.setImageAlpha(0);
        iv_back_black.setImageAlpha(0);
        ll_course_indicaor.setVisibility(View.GONE);
    }


    private void setCourseAdapter(List<CatalogVideoNameResp> list) {

        // A null or empty list returns early and leaves any earlier adapter in place.
        if (list == null || list.size() <= 0) {
            return;
        }

        // With nested scrolling off, the list moves with the outer scroll view instead of
        // scrolling on its own.
        recyclerView_course.setNestedScrollingEnabled(false);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView_course.setLayoutManager(mLayoutManager);
        KnowledgeDetailCourseAdapter mAdapter = new KnowledgeDetailCourseAdapter(mContext, list);
        recyclerView_course.setAdapter(mAdapter);
    }

    private void setIntroduceAdapter(List<String> list) {
        if (list == null || list.size() <= 0) {
            return;
        }
        recyclerView_introduce.setNestedScrollingEnabled(false);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView_introduce.setLayoutManager(mLayoutManager);
        KnowledgeDetailIntroduceAdapter mAdapter = new KnowledgeDetailIntroduceAdapter(mContext, list);
        recyclerView_introduce.setAdapter(mAdapter);
    }

    //"试听"
    private void setTryHearStatus(String coins) {
        try {
            // A paid course shows "go to lesson"; an unpaid one shows "Buy:" followed by the coin
            // price. Any exception while setting the text is printed and swallowed.
            if (isPay) {
                tv_try_hear.setText("去听课");
            } else {
                tv_try_hear.setText("购买：" + coins + "金币");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getCourseDetailCallback(CourseVideoDetailResp resp) {
        // A null response is ignored, so the earlier state stays.
        if (resp == null) {
            return;
        }
        this.detailResp = resp;

        // The cast is needed because putParcelableArrayListExtra takes an ArrayList.
        catalogResps = (ArrayList<CatalogVideoResp>) resp.getVideos();

        if (!TextUtils.isEmpty(resp.getCover_url())) {
            ImageLoader.loadImage(iv_topimg, resp.getCover_url());
        }

        // Any value other than "1" counts as unpaid.
        isPay = resp.getIs_pay().equals("1");

        currentCoins = resp.getCoin();
        setTryHearStatus(currentCoins);

        tv_course_name.setText(resp.getVideo_lesson_name());
        ViewSetDataUtil.setTextViewData(tv_course_desc, resp.getTitle());
        // Example: video_num 3 and amount 10 show "3/10讲".
        ViewSetDataUtil.setTextViewData(tv_total_class, resp.getVideo_num() + "/" + resp.getAmount() + "讲");
        ViewSetDataUtil.setTextViewData(tv_study_persons, resp.getStudent_num() + "人");
        ViewSetDataUtil.setTextViewData(tv_teacher_intro, resp.getDesc());
        ViewSetDataUtil.setTextViewData(tv_course_light, resp.getGoal());

        setCourseAdapter(resp.getVideo_name());
        setIntroduceAdapter(resp.getNotes_to_buy());
    }


    @Override
    public void coinNotFullFail() {
        ToastUtil.show("您的金币数量不够");
    }

    /**
     * Posts the purchase-success command on the default EventBus, then re-requests the detail;
     * that callback sets isPay and the button label from the new data.
     */
    @Override
    public void payCoinsSuccess() {
        EventBus.getDefault().post(new EventBusUtils.Events<>(Keys.KEY_CMD_BUY_VIDEO_COURSE_SUCCESS));
        refreshData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 50 is handled; key_int falls back to 0 when it is absent.
        if (resultCode == 50) {
            int pos = data.getIntExtra("key_int", 0);
            setRecordPos(pos);
        }
    }

    /**
     * Marks exactly one video as the recorded position. With pos 2 and five videos, item 2 gets
     * "1" and the other four get "0". A pos equal to or past the list size changes nothing, and a
     * negative pos sets every flag to "0".
     */
    private void setRecordPos(int pos) {
        if (catalogResps == null || catalogResps.size() <= pos) return;
        for (int i = 0; i < catalogResps.size(); i++) {
            CatalogVideoResp v = catalogResps.get(i);
            if (i == pos) {
                v.setVideo_recorder("1");
            } else {
                v.setVideo_recorder("0");
            }
        }
    }

}

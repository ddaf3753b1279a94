/*
 * Shows one video course's details. On start it reads the lesson id from the launching Intent and
 * asks the presenter for the detail; getCourseDetailCallback then fills the cover, title, lesson
 * counts, price, intro WebView and catalog list. A two-tab bar switches between the intro WebView
 * and the catalog. The action button either plays the first catalog video when the course is paid,
 * or opens the payment page or the coin top-up page after comparing the course price with the
 * user's stored coin balance. detailResp, isPay, currentCoins and currentCatalogResp are set only
 * by the detail callback, so the share and play/pay actions do nothing until it has arrived.
 */
package com.zalsafen.fineartstudent.ui.knowledge.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.zalsafen.common.permission.PermissionCompat;
import cn.zalsafen.common.widget.DialogUtils;

import com.base.ui.activity.BaseActivity;
import com.base.ui.presenter.Presenter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.library.common.Keys;
import com.library.common.LocalSaveServHelper;
import com.library.log.LogUtils;
import com.library.util.EventBusUtils;
import com.library.util.activity.ActivityUtils;
import com.library.util.glide.ImageLoader;
import com.library.util.piano.ToastUtil;
import com.library.util.piano.Tools;
import com.zalsafen.fineartstudent.R;
import com.zalsafen.fineartstudent.bean.resp.CatalogVideoResp;
import com.zalsafen.fineartstudent.bean.resp.CourseVideoDetailResp;
import com.zalsafen.fineartstudent.ui.home.entity.TabEntity;
import com.zalsafen.fineartstudent.ui.knowledge.adapter.KnowledgeDetailCatalogAdapter;
import com.zalsafen.fineartstudent.ui.knowledge.contract.IKnowledgeDetailContract;
import com.zalsafen.fineartstudent.ui.knowledge.presenter.KnowledgeDetailPresenter;
import com.zalsafen.fineartstudent.widget.CommonTitleLayout;

import ent.zalsafen.cn.registers.bean.resp.MyResp;
import ent.zalsafen.cn.registers.helper.LoginHelper;

import java.util.ArrayList;
import java.util.List;

import lib.comm.umengs.ShareTool;

import org.greenrobot.eventbus.EventBus;

import ss.com.reslib.utils.CommonCallBackI;

/**
 * @ 课程详情
 */
// 知识课程详细信息
@Presenter(KnowledgeDetailPresenter.class)
public class KnowledgeDetailActivity_backup extends BaseActivity<IKnowledgeDetailContract.IPresenter> implements IKnowledgeDetailContract.IView {

    @BindView(R.id.ctl_title)
    CommonTitleLayout ctl_title;
    @BindView(R.id.iv_topimg)
    ImageView iv_topimg;
    @BindView(R.id.tv_course_name)
    TextView tv_course_name;
    @BindView(R.id.tv_single_total)
    TextView tv_single_total;
    @BindView(R.id.tv_coin_count)
    TextView tv_coin_count;
    @BindView(R.id.tv_try_hear)
    TextView tv_try_hear;//去试听
    @BindView(R.id.ll_consult)
    LinearLayout ll_consult;//咨询
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.ll_catalog)
    LinearLayout ll_catalog;// 课程目录
    @BindView(R.id.tv_catalog_count)
    TextView tv_catalog_count;// 目录个数
    @BindView(R.id.rv_view_catalog)
    RecyclerView rv_view_catalog;
    @BindView(R.id.tl_6)
    CommonTabLayout mTabLayout_6;


    /**
     * Mirrors the detail's pay flag and decides both the button label and whether the action
     * button plays or pays.
     */
    private boolean isPay;
    /**
     * When true, each finished page load resizes the WebView to its content height.
     */
    private boolean mIsFullContent = false;
    private String videoLessonId;
    /**
     * Tab order matters: index 0 shows the intro and index 1 the catalog, matching onTabSelect and
     * refreshData's setCurrentTab(1).
     */
    private String[] mTitles = {"课程介绍", "课程目录"};
    /**
     * Course price as text from the detail; skip parses it as an int.
     */
    private String currentCoins;
    private KnowledgeDetailCatalogAdapter mAdapter;
    private ArrayList<CatalogVideoResp> catalogResps;// 目录集合
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private CourseVideoDetailResp detailResp;// 详细信息
    private String orderId;
    /**
     * First entry of the loaded catalog; play takes its video URL.
     */
    private CatalogVideoResp currentCatalogResp;


    @Override
    public void onClickDispatch(View v) {
        // The title bar's right icon is matched by identity and handled first, so the id switch
        // below only sees the try-listen and consult views.
        if (v == ctl_title.iv_right) {
            share();
            return;
        }
        switch (v.getId()) {
            case R.id.tv_try_hear:// 去试听
                payOrTryHear();
                break;
            case R.id.ll_consult:// 咨询
                // Consulting requires login; when judgeLogin returns false nothing else happens.
                if (!LoginHelper.getInstance().judgeLogin(mContext))
                    return;
                callPhone();
                break;
        }
    }

    // 拨打电话
    private void callPhone() {
        DialogUtils.showConslutDiglog(mContext, "", new CommonCallBackI() {
            @Override
            public void doCallback(Object... os) {
                // The consult dialog passes itself as the first callback argument. The call
                // permission is requested only from this callback, and the dialog is dismissed
                // only when permission is granted; on refusal it stays open and a toast is shown.
                final Dialog mDialog = (Dialog) os[0];
                PermissionCompat.tryReqs(KnowledgeDetailActivity_backup.this, new PermissionCompat.PerCompatCallbackAdpt() {
                    @Override
                    public void ok(int requestCode) {
                        System.out.println("==============权限通过了==============");
                        Tools.callPhone(mContext, "4000000000");
                        mDialog.dismiss();
                    }

                    @Override
                    public void refuse(int requestCode) {
                        Tools.showToast("请给予打电话权限");
                        System.out.println("==============权限被拒绝了==============");
                    }

                    @Override
                    public void goSettings(int requestCode) {
                        System.out.println("==============请去setting界面==============");
                    }
                }, "android.permission.CALL_PHONE");

            }
        });
    }

    // 转发
    private void share() {
        if (detailResp != null)
            ShareTool.runShare(this, detailResp.getShare_url());
    }

    // 购买或者试听
    private void payOrTryHear() {
        if (!LoginHelper.getInstance().judgeLogin(mContext))
            return;
        // A null entry means the detail has not loaded or had an empty catalog, so the click is
        // ignored.
        if (currentCatalogResp != null) {
            if (isPay) {//已支付
                play();
            } else {
                skip();
            }
        }
    }

    // 跳转到支付页面
    private void skip() {
        // Example: price "30" and balance "50" opens the pay page with the detail, price, lesson
        // id and cover; balance "20" opens the top-up page instead. Missing user info or an empty
        // balance returns silently, and a non-numeric string throws NumberFormatException, which
        // the catch below swallows so nothing opens.
        try {
            MyResp myResp = (MyResp) LocalSaveServHelper.getUserInfos(mContext);
            if (myResp == null || TextUtils.isEmpty(myResp.getCoin()))
                return;
            if (!TextUtils.isEmpty(currentCoins)) {
                int payNumber = Integer.parseInt(currentCoins);
                int myNumber = Integer.parseInt(myResp.getCoin());
                if (myNumber >= payNumber) {//够 -> 支付页面
                    Intent intent = new Intent(mContext, KnowledgeDetailPayActivity.class);
                    intent.putExtra("key_bean", detailResp);
                    intent.putExtra("key_string", currentCoins);
                    intent.putExtra("key_string_i", detailResp.getVideo_lesson_id());//视频课程ID
                    intent.putExtra("key_string_ii", detailResp.getCover_url());
                    ActivityUtils.launchActivity(mContext, intent);
                } else {//不够 -> 充值页面
                    ActivityUtils.launchActivity(mContext, BuyGoldCoinActivity.class);
                }
            } else {
                ToastUtil.show("当前金币数量错误");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 确认购买
    private void confirmBuy(String coins) {
        // Shows the dialog with the price; its callback dismisses it and asks the presenter to pay
        // by lesson id, whose outcome returns through payCoinsSuccess or coinNotFullFail.
        DialogUtils.showConslutDiglog(mContext, coins, new CommonCallBackI() {
            @Override
            public void doCallback(Object... os) {
                ((Dialog) os[0]).dismiss();
                if (detailResp != null && !TextUtils.isEmpty(detailResp.getVideo_lesson_id()) && getPresenter() != null) {
                    getPresenter().payCoins(detailResp.getVideo_lesson_id());
                }
            }
        });

    }

    // 播放
    private void play() {
        // Needs a non-empty URL on the first catalog entry; the URL is handed to the landscape
        // player under "key_string".
        if (currentCatalogResp != null && !TextUtils.isEmpty(currentCatalogResp.getVideo_url())) {
            Intent intent = new Intent(mContext, VideoPlayLandActivity.class);
            intent.putExtra("key_string", currentCatalogResp.getVideo_url());
            ActivityUtils.launchActivity(mContext, intent);
        }
    }

    @Override
    public void init() {
        initWebView();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        // Registers the activity as listener for the three views handled in onClickDispatch.
        tv_try_hear.setOnClickListener(this);
        ctl_title.iv_right.setOnClickListener(this);
        ll_consult.setOnClickListener(this);
    }

    @Override
    public void doEvents(EventBusUtils.Events event) {
        super.doEvents(event);
        switch (event.cmd) {
            // Both a login success and a detail-refresh command reload the page.
            case Keys.KEY_CMD_LOGIN_SUCCESS:
            case Keys.KEY_CMD_REFRESH_KNOWLEDGE_DETAIL:
                refreshData();
                break;
        }
    }

    // 刷新数据(集合通知)
    private void refreshData() {
        // The catalog is shown and tab 1 selected together so the indicator and visible content
        // agree before the detail is requested again.
        showIntroOrCatalog(false);// 显示目录信息
        mTabLayout_6.setCurrentTab(1);
        if (getPresenter() != null && !TextUtils.isEmpty(videoLessonId)) {
            getPresenter().getCourseDetail(videoLessonId);
        }
    }

    @Override
    public void setViewsValue() {
        // A missing or empty id sends no request, leaving the page unfilled.
        videoLessonId = getIntent().getStringExtra("key_string");
        if (getPresenter() != null && !TextUtils.isEmpty(videoLessonId)) {
            getPresenter().getCourseDetail(videoLessonId);
        }
        setCommonTab();

        // The catalog list gets nested scrolling and focus turned off, a fixed size, and a
        // vertical layout manager.
        rv_view_catalog.setNestedScrollingEnabled(false);
        rv_view_catalog.setHasFixedSize(true);
        rv_view_catalog.setFocusable(false);
        LinearLayoutManager mLLM = new LinearLayoutManager(mContext);
        mLLM.setOrientation(LinearLayoutManager.VERTICAL);
        rv_view_catalog.setLayoutManager(mLLM);
        mAdapter = new KnowledgeDetailCatalogAdapter(mContext);
        rv_view_catalog.setAdapter(mAdapter);
    }

    // 显示隐藏对应的内容
    private void showIntroOrCatalog(boolean isIntro) {
        if (isIntro) {//课程简介
            mWebView.setVisibility(View.VISIBLE);
            ll_catalog.setVisibility(View.GONE);
        } else {//课程目录
            mWebView.setVisibility(View.GONE);
            ll_catalog.setVisibility(View.VISIBLE);
        }
    }

    // 设置tab
    private void setCommonTab() {
        // Starts on the intro. Entries are appended to mTabEntities, so calling this a second time
        // would duplicate the tabs.
        showIntroOrCatalog(true);
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i]));
        }
        mTabLayout_6.setTabData(mTabEntities);
        mTabLayout_6.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    showIntroOrCatalog(true);
                } else {
                    showIntroOrCatalog(false);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    // 设置目录
    private void setCatalog(List<CatalogVideoResp> datas) {
        // The list is stored as given, but the adapter and currentCatalogResp change only for a
        // non-empty list; on null or empty they keep their previous contents.
        catalogResps = (ArrayList<CatalogVideoResp>) datas;
        if (datas != null && datas.size() > 0) {
            currentCatalogResp = datas.get(0);
            mAdapter.getDataList().clear();
            mAdapter.addData(datas);
        }
    }

    // 设置试听状态
    private void setTryHearStatus() {
        if (isPay) {
            tv_try_hear.setText(getResources().getString(R.string.go_try_hear));
        } else {
            tv_try_hear.setText("去支付");
        }
    }

    // 1.课程详情
    @Override
    public void getCourseDetailCallback(CourseVideoDetailResp detailResp) {
        // A null detail leaves every field and view as it was.
        if (detailResp == null)
            return;
        this.detailResp = detailResp;
        if (!TextUtils.isEmpty(detailResp.getCover_url())) {
            ImageLoader.loadImage(iv_topimg, detailResp.getCover_url());
        }
        //状态
        isPay = detailResp.getIs_pay().equals("1");
        // isPay is true only when the detail's pay flag equals "1"; any other value counts as
        // unpaid.
        setTryHearStatus();

        tv_course_name.setText(detailResp.getVideo_lesson_name());
        // Example: video_num 3 and amount 10 display as "3/10节课".
        tv_single_total.setText(detailResp.getVideo_num() + "/" + detailResp.getAmount() + "节课");
        // Kept for skip, which compares it with the user's balance.
        this.currentCoins = detailResp.getCoin();
        tv_coin_count.setText(detailResp.getCoin() + "币");

        if (!TextUtils.isEmpty(detailResp.getVideo_lesson_url())) {
            mWebView.loadUrl(detailResp.getVideo_lesson_url());
        }
        // The adapter is told the pay state so catalog rows reflect it.
        if (mAdapter != null)
            mAdapter.setPay(isPay);

        // 目录
        List<CatalogVideoResp> catalogResps = detailResp.getVideos();
        // The lesson-count label is updated only when the catalog list is non-null.
        if (catalogResps != null)
            tv_catalog_count.setText("课时：" + catalogResps.size() + "节");
        setCatalog(catalogResps);
    }

    @Override
    public void coinNotFullFail() {
        ToastUtil.show("您的金币数量不够");
    }

    @Override
    public void payCoinsSuccess() {
        // Broadcasts the purchase so other screens can react, then reloads the detail so isPay and
        // the button label update.
        EventBus.getDefault().post(new EventBusUtils.Events<>(Keys.KEY_CMD_BUY_VIDEO_COURSE_SUCCESS));
        refreshData();
    }

    public void initWebView() {
        // 支持javaScript
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Settings below: JavaScript and DOM storage on, no cache so every load fetches from the
        // network, mixed content in compatibility mode on API 21+, wide viewport with overview
        // mode, and zoom allowed through built-in gestures (the later true call wins) with the
        // on-screen buttons hidden.
        mWebView.getSettings().setSavePassword(false);
        mWebView.getSettings().setBlockNetworkImage(false);
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);// 设置显示缩放按钮
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.getSettings().setAllowFileAccess(true); // 允许访问文件
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);// 支持通过JS打开新窗口
        mWebView.getSettings().setLoadsImagesAutomatically(true); // 支持自动加载图片
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");// 设置编码格式

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Resizing happens only when mIsFullContent is set.
                if (mIsFullContent) {
                    measureWebViewHeight();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true keeps the WebView from navigating to clicked links; only the
                // current page URL is logged.
                super.shouldOverrideUrlLoading(view, request);
                Log.e("bugs", "mUrl======>>>" + view.getUrl());
                return true;
            }
        });
    }

    private void measureWebViewHeight() {
        // Posted so it runs after the pending layout pass; measuring with UNSPECIFIED lets the
        // WebView report its full content height, which is then fixed as its layout height.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                int webViewHeight = mWebView.getMeasuredHeight();
                ViewGroup.LayoutParams layoutParams = mWebView.getLayoutParams();
                layoutParams.height = webViewHeight;
                mWebView.setLayoutParams(layoutParams);
                LogUtils.e(TAG, "webview content height " + webViewHeight);
            }
        });
    }


    @Override
    public int getContentViewRsId() {
        return R.layout.activity_knowledge_detail;
    }


}

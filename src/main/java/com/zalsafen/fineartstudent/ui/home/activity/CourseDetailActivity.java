/*
 * Shows a course to a student: a cover image, name and price, an HTML introduction in a WebView
 * and a lesson catalog list, switched by two tabs. In setViewsValue the lesson id and experience
 * flag from the launching intent go to the presenter, which answers through
 * getCourseDetailCallback and getCatalogListCallback. Those callbacks fill the views and pick the
 * current lesson, whose lock state sets the label of the main button. That button opens either the
 * payment screen or BeforeClassActivity, both behind a login check. Login and catalog-refresh
 * events request the catalog again, and a close event finishes the screen.
 */
package com.zalsafen.fineartstudent.ui.home.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Parcelable;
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
import com.library.log.LogUtils;
import com.library.util.EventBusUtils;
import com.library.util.activity.ActivityUtils;
import com.library.util.glide.ImageLoader;
import com.library.util.piano.Tools;
import com.zalsafen.fineartstudent.R;
import com.zalsafen.fineartstudent.bean.resp.CatalogResp;
import com.zalsafen.fineartstudent.bean.resp.CourseDetailResp;
import com.zalsafen.fineartstudent.bean.resp.CourseResp;
import com.zalsafen.fineartstudent.ui.home.adapter.CourseDetailCatalogAdapter;
import com.zalsafen.fineartstudent.ui.home.contract.ICourseDetailContract;
import com.zalsafen.fineartstudent.ui.home.entity.TabEntity;
import com.zalsafen.fineartstudent.ui.home.presenter.CourseDetailPresenter;
import com.zalsafen.fineartstudent.ui.pay.activity.OrderPayActivity;
import com.zalsafen.fineartstudent.widget.CommonTitleLayout;

import ent.zalsafen.cn.registers.helper.LoginHelper;

import java.util.ArrayList;
import java.util.List;

import lib.comm.umengs.ShareTool;
import lib.comm.umengs.bean.ShareDomains;

import ss.com.reslib.utils.CommonCallBackI;

/**
 * 课程对外展示
 */
@Presenter(CourseDetailPresenter.class)
public class CourseDetailActivity extends BaseActivity<ICourseDetailContract.IPresenter> implements ICourseDetailContract.IView {
    /**
     * Filled by CourseDetailActivity_ViewBinding; the right icon of this title bar serves as the
     * share button.
     */
    @BindView(R.id.ctl_title)
    CommonTitleLayout ctl_title;
    @BindView(R.id.iv_topimg)
    ImageView iv_topimg;
    @BindView(R.id.tv_course_name)
    TextView tv_course_name;
    @BindView(R.id.tv_course_price)
    TextView tv_course_price;
    @BindView(R.id.tv_try_hear)
    TextView tv_try_hear;
    @BindView(R.id.ll_consult)
    LinearLayout ll_consult;
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.ll_catalog)
    LinearLayout ll_catalog;
    @BindView(R.id.tv_catalog_count)
    TextView tv_catalog_count;
    @BindView(R.id.rv_view_catalog)
    RecyclerView rv_view_catalog;
    /**
     * Price block, hidden by getCourseDetailCallback when the course is marked paid.
     */
    @BindView(R.id.ll_99layout)
    LinearLayout ll_99layout;
    @BindView(R.id.tl_6)
    CommonTabLayout mTabLayout_6;
    /**
     * Starts false; onPageFinished resizes the WebView to its content only while this is true.
     */
    private boolean mIsFullContent = false;
    /**
     * Catalog from the last catalog callback; passed whole to BeforeClassActivity together with
     * the current index.
     */
    private ArrayList<CatalogResp> catalogResps;//目录
    private CatalogResp currentCatalogResp;//当前目录
    /**
     * Index into catalogResps of currentCatalogResp; 0 when no lesson carries the experience flag.
     */
    private int currentCatalogPos;//当前目录
    private CourseDetailCatalogAdapter mAdapter;

    /**
     * Tab order matters: index 0 shows the introduction, any other index shows the catalog, and
     * doEvents selects index 1 directly.
     */
    private String[] mTitles = {"课程介绍", "课程目录"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<CustomTabEntity>();

    private CourseResp courseResp;
    private CourseDetailResp detailResp;
    private String lessonId;
    /**
     * Read from the intent as an int but sent to the presenter as a string, e.g. 1 becomes "1".
     */
    private int is_experience;

    /**
     * Cover of the current lesson, forwarded to the payment screen under "key_string_ii".
     */
    private String  imgSkip;
    /**
     * Purchase notes from the course detail, handed both to the catalog adapter and to the payment
     * screen.
     */
    private ArrayList<String> purchase_note;

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_course_detail;
    }

    @Override
    public void initView() {

    }

    @Override
    public void onClickDispatch(View view) {
        // The share icon is matched by reference before the id switch, since its id is not one of
        // the cases below.
        if (view == ctl_title.iv_right) {
            share();
            return;
        }
        switch (view.getId()) {
            case R.id.tv_try_hear:
                payOrTryHear();
                break;
            case R.id.ll_consult:
                // Consulting needs a logged-in user; when judgeLogin returns false nothing more
                // happens.
                if (!LoginHelper.getInstance().judgeLogin(mContext))
                    return;
                callPhone();
                break;

        }
    }
    private void callPhone() {
        // The dialog passes itself as the first callback argument. The call permission is
        // requested only when that callback fires, and the dialog is closed only after the
        // permission is granted and the call is placed.
        DialogUtils.showConslutDiglog(mContext, "", new CommonCallBackI() {
            @Override
            public void doCallback(Object... args) {
                Dialog mDialog = (Dialog) args[0];
                PermissionCompat.tryReqs(CourseDetailActivity.this,
                        new PermissionCompat.PerCompatCallbackAdpt() {
                            @Override
                            public void ok(int requestCode) {
                                System.out.println("==============权限通过了==============");
                                Tools.callPhone(mContext, "4001234567");
                                mDialog.dismiss();
                            }

                            @Override
                            public void refuse(int requestCode) {
                                // On refusal only a toast is shown and the dialog stays open.
                                Tools.showToast("请给予打电话权限");
                                System.out.println("==============权限被拒绝了==============");
                            }

                            @Override
                            public void goSettings(int requestCode) {
                                System.out.println("==============请去setting界面==============");
                            }
                        }, Manifest.permission.CALL_PHONE);
            }
        });
    }
    private void share() {
        // Without a loaded course detail there is no URL or picture to share, so the tap does
        // nothing.
        if(detailResp!=null){
            ShareDomains domain = new ShareDomains();
            domain.url = detailResp.getH5_url();
            domain.pic = detailResp.getCover_url();
            ShareTool.runShare(this, domain);
        }
    }
    /**
     * Acts on the current lesson according to the button label set in setTryHearStatus: the
     * literal "去支付" leads to payment, any other text leads to BeforeClassActivity. Nothing happens
     * before a catalog has been loaded, because currentCatalogResp is still null then.
     */
    private void payOrTryHear(){
        if (!LoginHelper.getInstance().judgeLogin(mContext))
            return;
        if(currentCatalogResp!=null){
            if(tv_try_hear.getText().toString().equals("去支付")){
                // Payment opens only for a lesson whose experience flag is "1"; a locked lesson
                // with any other flag leaves the tap without effect.
                if(currentCatalogResp.getIs_experience().equals("1")){
                    Intent intent = new Intent(mContext, OrderPayActivity.class);
                    intent.putExtra("key_bean", (Parcelable) currentCatalogResp);
                    intent.putExtra("key_bean_ii", courseResp);
                    intent.putExtra("key_string_ii", imgSkip);
                    intent.putExtra("key_string", lessonId);
                    intent.putStringArrayListExtra("key_beans",purchase_note);
                    ActivityUtils.launchActivity(mContext, intent);
                }

            }else {
                // Sends the index, chapter id and preparation content of the current lesson,
                // together with the whole catalog list.
                Intent intent = new Intent(mContext, BeforeClassActivity.class);
                intent.putExtra("key_int", currentCatalogPos);
                intent.putExtra("key_string", currentCatalogResp.getChapter_id());
                intent.putExtra("key_string_i", currentCatalogResp.getPrepare_before_class());
                intent.putParcelableArrayListExtra("key_beans",catalogResps);
                ActivityUtils.launchActivity(mContext, intent);
            }
        }

    }
    @Override
    public void init() {
        // Read as a Serializable; the same object goes to the catalog adapter built in
        // setViewsValue and to the payment intent.
        courseResp= (CourseResp) getIntent().getSerializableExtra("key_bean_ii");
        // Installs the settings and client that the introduction page is later loaded with.
        initWebView();
    }

    @Override
    public void initListener() {
        tv_try_hear.setOnClickListener(this);
        ctl_title.iv_right.setOnClickListener(this);
        ll_consult.setOnClickListener(this);

    }

    @Override
    public void doEvents(EventBusUtils.Events event) {
        super.doEvents(event);
        switch (event.cmd) {
            // Both events fall through to the same handling. It switches to the catalog tab and
            // fetches the catalog again, which resets the current lesson and the button label
            // through setCatalog. The course detail itself is not requested again.
            case Keys.KEY_CMD_LOGIN_SUCCESS: //需要重新获取 详情 目录列表刷新UI，重新请求购买记录
            case Keys.KEY_CMD_REFRESH_CATALOG: //需要重新获取 详情 目录列表刷新UI，重新请求购买记录
                showIntroOrCatalog(false);
                mTabLayout_6.setCurrentTab(1);
                if (getPresenter() != null && !TextUtils.isEmpty(lessonId)) {
                    getPresenter().getCatalogList(lessonId, "" + is_experience);
                }

                break;
            case Keys.KEY_CMD_CLOSE_COURSE_DETAIL:
                finish();
                break;
        }

    }

    @Override
    public void setViewsValue() {
     // The experience flag defaults to 1 when the intent carries none; it is read as an int under
     // the key "key_string_i".
     lessonId=getIntent().getStringExtra("key_string");
     is_experience=getIntent().getIntExtra("key_string_i",1);
        // Without a presenter or a lesson id neither request is made and the views keep their
        // layout defaults.
        if (getPresenter() != null && !TextUtils.isEmpty(lessonId)) {
            getPresenter().getCourseDetail(lessonId, "" + is_experience);
            getPresenter().getCatalogList(lessonId, "" + is_experience);
        }
        setCommonTab();
        // With nested scrolling off, the list moves with its parent instead of scrolling on its
        // own. It also takes no focus, so it cannot pull the scroll position to itself.
        rv_view_catalog.setNestedScrollingEnabled(false);//滚动控制
        rv_view_catalog.setHasFixedSize(true);
        //不获取焦点
        rv_view_catalog.setFocusable(false);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_view_catalog.setLayoutManager(manager);
        // The adapter receives the purchase notes and the lesson id later, from
        // getCourseDetailCallback.
        mAdapter = new CourseDetailCatalogAdapter(mContext,courseResp);
        rv_view_catalog.setAdapter(mAdapter);
    }

    /**
     * After each call exactly one of the introduction WebView and the catalog block is visible.
     */
    private void showIntroOrCatalog(boolean isShowIntro) {
        if (isShowIntro) {
            mWebView.setVisibility(View.VISIBLE);
            ll_catalog.setVisibility(View.GONE);
        } else {
            mWebView.setVisibility(View.GONE);
            ll_catalog.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Appends tab entities on every call, so it is meant to run once; the screen starts on the
     * introduction.
     */
    private void setCommonTab() {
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
    /**
     * Stores the list through a cast, so the presenter must deliver an ArrayList or a
     * ClassCastException follows. A null or empty list leaves the current lesson, the label and
     * the adapter contents as they were.
     */
    private void setCatalog(List<CatalogResp> datas) {
        catalogResps = (ArrayList<CatalogResp>) datas;
        if (datas != null && datas.size() > 0) {
            // For example, experience flags "0","1","1" give position 1, so that lesson becomes
            // current and sets the button label.
            currentCatalogPos = getFirstTryHearLessonPos(datas);
            if (currentCatalogPos != -1) {
                currentCatalogResp = datas.get(currentCatalogPos);
              setTryHearStatus();
            }
            // Must come after currentCatalogResp is set, since it reads that lesson's cover.
            getImgUrl();
            // Clearing first replaces the shown lessons instead of appending them to the previous
            // load.
            mAdapter.getDataList().clear();
            mAdapter.addData(datas);
        }
    }
    /**
     * Returns the index of the first lesson whose experience flag is "1", or 0 when none is; e.g.
     * flags "0","0" give 0.
     */
    private int getFirstTryHearLessonPos(List<CatalogResp> datas) {
        if (datas != null && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).getIs_experience().equals("1")) {
                    return i;
                }
            }
        }
        return 0;
    }
    private void setTryHearStatus(){
        if (currentCatalogResp!= null) {
            // The "去支付" text set below is the exact string that payOrTryHear compares against, so
            // the two must change together.
            if(currentCatalogResp.getIs_lock().equals("0")){
                tv_try_hear.setText(getResources().getString(R.string.go_try_hear));
            }else {
                tv_try_hear.setText("去支付");
            }
        }
    }
    private void getImgUrl(){
        imgSkip=currentCatalogResp.getCover();
    }
    private void setLables(List<String> lables) {
    }

    private void testData() {
    }
    @Override
    public void getCourseDetailCallback(CourseDetailResp data) {
        // A null detail leaves the views and any earlier detailResp in place.
        if (data == null) {
            return;
        }
        // Kept for share(), which needs the H5 URL and the cover.
        detailResp=data;
        //图片
        if (!TextUtils.isEmpty(data.getCover_url()))
            ImageLoader.loadImage(iv_topimg, data.getCover_url());
       //是否隐藏价格布局
        if (data.getIs_pay().equals("1")) {
            // A paid flag of "1" hides the price block; any other value shows it.
            ll_99layout.setVisibility(View.GONE);
        } else {
            ll_99layout.setVisibility(View.VISIBLE);
        }
        //课程名
        tv_course_name.setText(data.getLesson_name());
        //购买金额
        tv_course_price.setText(data.getPrice());
        // An empty introduction URL leaves the WebView as it was.
        if(!TextUtils.isEmpty(data.getLesson_info_h5()))
            mWebView.loadUrl(data.getLesson_info_h5());
        //购买记录需要的
        purchase_note = (ArrayList<String>) data.getPurchase_note();
        // The cast above requires an ArrayList. The notes and lesson id reach the adapter only if
        // it already exists.
        if(mAdapter!=null){
            mAdapter.setPurchase_note(purchase_note);
            mAdapter.setLessonId(lessonId);
        }
    }

    @Override
    public void getCatalogListCallback(List<CatalogResp> datas) {
       // Count text, e.g. 12 lessons show "课时：12节". With null the old count stays, while
       // setCatalog still runs and stores null.
       if(datas!=null)
       tv_catalog_count.setText("课时："+datas.size()+"节");
       setCatalog(datas);
    }
    /**
     * Configures the introduction WebView: JavaScript and DOM storage on, and no HTTP cache, so
     * every load goes to the network. Pages are fitted to the screen width, pinch zoom works
     * without on-screen buttons, and in-page navigation is blocked.
     */
    public void initWebView() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSavePassword(false);
        mWebView.getSettings().setBlockNetworkImage(false);
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Only this call is overridden, by the later setBuiltInZoomControls(true), so built-in
        // zoom ends up enabled.
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setDomStorageEnabled(true);
        if(Build.VERSION.SDK_INT>=21) {
            // The mixed-content setting exists only on API 21 and above; plain http images load,
            // plain http scripts do not.
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // A wide viewport combined with overview mode scales the page to fit the WebView width.
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.getSettings().setAllowFileAccess(true); // 允许访问文件
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口
        mWebView.getSettings().setLoadsImagesAutomatically(true); // 支持自动加载图片
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");// 设置编码格式
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                if (mIsFullContent) {
                    measureWebViewHeight();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // 拦截网页内的链接跳转，只记录日志
                super.shouldOverrideUrlLoading(view, request);
                Log.e("bugs", "mUrl======>>>" + view.getUrl());
                // Returning true cancels the navigation, so links inside the introduction page are
                // only logged. The platform calls this overload from API 24 on.
                return true;
            }
        });
    }
    /**
     * Posted so that measuring runs on the UI thread after the pending layout pass. measure(0, 0)
     * passes UNSPECIFIED specs, letting the WebView report its full content height, which then
     * becomes its fixed layout height.
     */
    private void measureWebViewHeight() {
        // 先触发一次测量
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.measure(0, 0);
                int height = mWebView.getMeasuredHeight();
                ViewGroup.LayoutParams layoutParams = mWebView.getLayoutParams();
                layoutParams.height = height;
                mWebView.setLayoutParams(layoutParams);
                LogUtils.e(TAG, "webview content height " + height);
            }
        });
    }
}

/*
 * Shows the signed-in user's profile page and reloads it from the presenter when needed.
 * setViewsValue, a pull-to-refresh and certain bus events all go through getMyInfo. getMyInfo asks
 * the presenter only for a signed-in user, and the answer comes back in getMyInfoCallback. That
 * callback caches the response, sends an activity report, fills the header views and the coin
 * count, keeps the class labels for the bottom dialog, and ends a pending pull-to-refresh. Clicks
 * on the bound views all reach onClickDispatch, which opens a screen or the class dialog.
 * isRefresh and currentLabs are the state shared across these calls.
 */
package com.zalsafen.fineartstudent.ui.my;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.ui.fragment.BaseFragment;
import com.base.ui.presenter.Presenter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.common.http.callback.HttpCallback;
import com.common.http.common.BaseCommonRemoteLoader;
import com.common.http.load.HttpLoader;
import com.library.common.Keys;
import com.library.common.LocalSaveServ;
import com.library.common.LocalSaveServHelper;
import com.library.log.LogUtils;
import com.library.util.EventBusUtils;
import com.library.util.ViewSetDataUtil;
import com.library.util.activity.ActivityUtils;
import com.zalsafen.fineartstudent.R;
import com.zalsafen.fineartstudent.bean.BaseBean;
import com.zalsafen.fineartstudent.bean.resp.BuyGoldCoinOutResp;
import com.zalsafen.fineartstudent.bean.resp.StudentWorkResp;
import com.zalsafen.fineartstudent.ui.my.activity.MessageActivity;
import com.zalsafen.fineartstudent.ui.my.activity.MyCommentActivity;
import com.zalsafen.fineartstudent.ui.my.activity.MyFavourActivity;
import com.zalsafen.fineartstudent.ui.my.activity.MyOrderAllActivity;
import com.zalsafen.fineartstudent.ui.my.activity.MyWorksActivity;
import com.zalsafen.fineartstudent.ui.my.activity.PersonalInfoActivity;
import com.zalsafen.fineartstudent.ui.my.activity.SetActivity;
import com.zalsafen.fineartstudent.ui.my.adapter.MyFragmentClassAdapter;
import com.zalsafen.fineartstudent.ui.my.contract.IMyFragmentContract;
import com.zalsafen.fineartstudent.ui.my.presenter.MyFragmentPresenter;
import com.zalsafen.fineartstudent.widget.CommonMyItemLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.vise.log.Logger;

import de.hdodenhof.circleimageview.CircleImageView;

import ent.zalsafen.cn.registers.bean.resp.MyResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

@Presenter(MyFragmentPresenter.class)
public class MyFragment extends BaseFragment<IMyFragmentContract.IPresenter> implements IMyFragmentContract.IView {
    /**
     * Set only by a pull-to-refresh, so finishRefresh stops the animation just for loads the user
     * started by pulling.
     */
    public boolean isRefresh = false;
    @BindView(R.id.smarts)
    SmartRefreshLayout mSmartRefreshLayout;
    private RefreshHeader mRefreshHeader;
    private RefreshFooter mRefreshFooter;

    @BindView(R.id.ll_personal)
    LinearLayout ll_personal;
    @BindView(R.id.cml_set)
    CommonMyItemLayout cml_set;
    @BindView(R.id.cml_message)
    CommonMyItemLayout cml_message;
    @BindView(R.id.cml_works)
    CommonMyItemLayout cml_works;
    @BindView(R.id.ll_evaluate)
    LinearLayout ll_evaluate;
    @BindView(R.id.ll_favour)
    LinearLayout ll_favour;
    @BindView(R.id.ll_order)
    LinearLayout ll_order;
    @BindView(R.id.ll_gold_coin)
    LinearLayout ll_gold_coin;
    @BindView(R.id.tv_coin_count)
    TextView tv_coin_count;
    @BindView(R.id.tv_class_list)
    TextView tv_class_list;
    @BindView(R.id.civ_head)
    CircleImageView civ_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_class_lesson)
    TextView tv_class_lesson;

    /**
     * Class labels from the latest info response, read when the class dialog opens; it starts
     * empty and can be replaced by null if the response has no classes.
     */
    private List<String> currentLabs = new ArrayList<>();


    /**
     * Receives clicks from every view that initListener registers with this fragment as its
     * listener; an id without a case here falls to default and does nothing.
     */
    @Override
    public void onClickDispatch(View v) {
        switch (v.getId()) {
            case R.id.cml_message:
                ActivityUtils.launchActivity(mContext, MessageActivity.class);
                break;
            case R.id.cml_set:
                ActivityUtils.launchActivity(mContext, SetActivity.class);
                break;
            case R.id.cml_works:
                ActivityUtils.launchActivity(mContext, MyWorksActivity.class);
                break;
            case R.id.ll_evaluate:
                ActivityUtils.launchActivity(mContext, MyCommentActivity.class);
                break;
            case R.id.ll_favour:
                ActivityUtils.launchActivity(mContext, MyFavourActivity.class);
                break;
            case R.id.ll_order:
                ActivityUtils.launchActivity(mContext, MyOrderAllActivity.class);
                break;
            case R.id.ll_personal:
                ActivityUtils.launchActivity(mContext, PersonalInfoActivity.class);
                break;
            case R.id.tv_class_list:
                showClassListDiglog();
                break;
            default:
                break;
        }
    }

    @Override
    public int getContentViewRsId() {
        return R.layout.fragment_my;
    }

    @Override
    public void initView() {
    }

    @Override
    public void init() {
    }

    @Override
    public void initListener() {
        cml_set.setOnClickListener(this);
        cml_works.setOnClickListener(this);
        ll_personal.setOnClickListener(this);
        cml_message.setOnClickListener(this);
        ll_evaluate.setOnClickListener(this);
        ll_favour.setOnClickListener(this);
        ll_order.setOnClickListener(this);
        ll_gold_coin.setOnClickListener(this);
        tv_class_list.setOnClickListener(this);
        // Refresh setup runs last, after all the click listeners are attached.
        setSmartLayoutListener();
    }

    private void setSmartLayoutListener() {
        // If the layout view is null, no refresh listener, header or footer is installed.
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    Logger.e(TAG, "#加载更多命中#");
                }

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    // A pull marks the load as user-started so the later callback can close the
                    // refresh header.
                    Logger.e(TAG, "#下拉刷新命中#");
                    isRefresh = true;
                    getMyInfo();
                }
            });
            DefaultRefreshHeaderCreator headerCreator = new DefaultRefreshHeaderCreator() {
                @Override
                public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                    int randomTime = new Random().nextInt(24 * 60 * 60 * 1000 * 7);//7天的毫秒数
                    return new ClassicsHeader(context);
                }
            };
            // The creators are called directly for this one layout rather than registered as
            // defaults, so only this fragment gets the classic header and footer.
            mRefreshHeader = headerCreator.createRefreshHeader(mContext, mSmartRefreshLayout);
            mSmartRefreshLayout.setRefreshHeader(mRefreshHeader);

            DefaultRefreshFooterCreator footerCreator = new DefaultRefreshFooterCreator() {
                @Override
                public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                    return new ClassicsFooter(context).setDrawableSize(20);
                }
            };
            mRefreshFooter = footerCreator.createRefreshFooter(mContext, mSmartRefreshLayout);
            mSmartRefreshLayout.setRefreshFooter(mRefreshFooter);
            // Load-more is turned off, so onLoadMore above only logs if it is ever triggered; the
            // footer is installed but stays unused.
            mSmartRefreshLayout.setEnableLoadMore(false);
        }
    }

    /**
     * Called at the end of each info callback; loads from setViewsValue or from events leave
     * isRefresh false, so they never touch the refresh header.
     */
    private void finishRefresh() {
        if (isRefresh) {
            if (mSmartRefreshLayout != null) {
                // The flag is cleared before finishing so the next non-pull load does not end a
                // refresh again.
                isRefresh = false;
                mSmartRefreshLayout.finishRefresh();
            }
        }
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void setViewsValue() {
        // The report goes out first, using whatever user info is already cached; getMyInfo then
        // loads fresh data whose callback reports once more.
        upReport();
        getMyInfo();
    }


    public void showClassListDiglog() {
        // Each call inflates a new bottom sheet with a new adapter, so the list always shows the
        // current value of currentLabs.
        View contentView = View.inflate(mContext, R.layout.dialog_class_list, null);
        final Dialog dialog = new Dialog(mContext, R.style.BaseDialogTheme);
        dialog.setContentView(contentView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.custom_dialog_bottom_animstyle);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        // The lookups go through the dialog because the views belong to contentView; they resolve
        // once setContentView has run.
        RecyclerView classList = (RecyclerView) dialog.findViewById(R.id.rv_view_class);
        TextView tv_canel = (TextView) dialog.findViewById(R.id.tv_canel);
        tv_canel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        // A null or empty label list hides the RecyclerView, leaving only the cancel button in the
        // sheet.
        if (currentLabs != null && currentLabs.size() > 0) {
            classList.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            classList.setLayoutManager(layoutManager);
            MyFragmentClassAdapter classAdapetr = new MyFragmentClassAdapter(mContext);
            // The fresh adapter is cleared, then attached, then given the labels in one addData
            // call.
            classAdapetr.getDataList().clear();
            classList.setAdapter(classAdapetr);
            classAdapetr.addData(currentLabs);
        } else {
            classList.setVisibility(View.GONE);
        }
    }

    private void setClassLable(List<String> currentLabs) {
        // Keeps the caller's list object itself, so the event handler's empty list or the
        // response's class list is what the dialog reads.
        this.currentLabs = currentLabs;
    }

    /**
     * Builds a list of ten default-constructed BaseBean objects.
     */
    private List<BaseBean> initData() {
        List<BaseBean> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            BaseBean baseBean = new BaseBean();
            list.add(baseBean);
        }
        return list;
    }


    @Override
    public void getMyWorksCallback(List<StudentWorkResp> resp) {

    }


    private void getMyInfo() {
        // Nothing is requested when the user is not signed in or when no presenter is attached.
        if (LocalSaveServHelper.isLogin(mContext) && getPresenter() != null) {
            getPresenter().getMyInfo();
        }
    }

    @Override
    public void doEvents(EventBusUtils.Events event) {
        // The base class handles the event before the profile-specific commands below.
        super.doEvents(event);
        switch (event.cmd) {
            case Keys.KEY_CMD_LOGIN_SUCCESS:
            // Command 116 is handled exactly like the named refresh keys.
            case 116:
            case Keys.KEY_CMD_REFRESH_MY:
            case Keys.KEY_CMD_BUY_GOLD_COIN_SUCCESS:
            case Keys.KEY_CMD_BUY_VIDEO_COURSE_SUCCESS:
                //更新信息
                BaseCommonRemoteLoader.AUTO_INCREMENT.getAndSet(0);
                // Each of these commands resets the shared loader counter to 0 before reloading
                // the profile.
                getMyInfo();
                break;
            case 2001:
                //重置数据
                civ_head.setImageResource(R.drawable.my_default_head);
                tv_name.setText("");
                tv_age.setText("");
                tv_class_lesson.setText("");
                setClassLable(new ArrayList<String>());
                break;
            default:
                break;
        }
    }

    @Override
    public void getMyInfoCallback(MyResp resp) {
        // The response is saved before upReport runs, so the report reads this user's id rather
        // than an older cached one.
        LocalSaveServHelper.saveUserInfos(mContext, resp);
        // A null or empty phone is stored as an empty string.
        LocalSaveServ.savePhoneNum(mContext, TextUtils.isEmpty(resp.getPhone()) ? "" : resp.getPhone());
        upReport();
        RequestOptions options = new RequestOptions().centerCrop();
        // The default head image shows while Glide loads resp.getHead_img() and is center-cropped
        // into the round view.
        options.placeholder(R.drawable.my_default_head);
        Glide.with(mContext).load(resp.getHead_img()).apply(options).into(civ_head);
        ViewSetDataUtil.setTextViewData(tv_name, resp.getNickname());
        ViewSetDataUtil.setTextViewData(tv_age, resp.getAge());
        ViewSetDataUtil.setTextViewData(tv_class_lesson, resp.getLast_times());
        // The coin number is joined with the coin suffix text; for example, a coin value of 30 is
        // shown as 30 followed by that suffix.
        ViewSetDataUtil.setTextViewData(tv_coin_count, resp.getCoin() + "金币");
        setClassLable(resp.getClasses());

        // Runs last, so the refresh header closes only after every view has been filled.
        finishRefresh();
    }

    private void upReport() {
        // Reads the user info cached by saveUserInfos, not the network response.
        MyResp userInfos = (MyResp) LocalSaveServHelper.getUserInfos(mContext);
        // Without cached info or with an empty user_id the report is skipped.
        if (userInfos == null || TextUtils.isEmpty(userInfos.getUser_id())) {
            return;//用户未登陆
        }
        String user_id = userInfos.getUser_id();
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        // The body is a single user_id entry posted to active/report; success and failure are only
        // logged, and nothing on screen changes.
        HttpLoader.getInstance().post("active/report", map, new HttpCallback<BuyGoldCoinOutResp>() {
            @Override
            public void onError(int code, Throwable exceptions) {
                LogUtils.e("===上报失败");
            }

            @Override
            public void onSuccess(BuyGoldCoinOutResp baseEntity) {
                LogUtils.e("===上报成功");
            }
        });
    }

    private void setWorks(List<StudentWorkResp> resp) {
    }

}

/*
 * Screen that binds a phone number to the account: the user enters a phone, requests an SMS code,
 * optionally picks a school, and submits. Input is checked locally through CheckParams before the
 * presenter is called, and the presenter reports back through the IView callbacks. The school list
 * requested in setViewsValue fills schoolResps and the parallel schoolStrs, which the bottom wheel
 * dialog reads; scrolling the wheel or confirming writes p_pos, schoolName and schoolId. After a
 * successful bind, the phone and bind status are saved. The flow then goes either to the profile
 * fill-in screen or straight to login success, and the screen finishes.
 */
package ent.zalsafen.cn.registers;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zalsafen.common.widget.RegistersCommonLayout;
import cn.zalsafen.common.widget.Watch;

import com.base.ui.activity.BaseActivity;
import com.base.ui.presenter.Presenter;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.library.common.Constants;
import com.library.common.Keys;
import com.library.common.LocalSaveServ;
import com.library.common.LocalSaveServHelper;
import com.library.host.HostHelper;
import com.library.log.LogUtils;
import com.library.util.DeviceUtils;
import com.library.util.EventBusUtils;
import com.library.util.activity.ActivityUtils;
import com.library.util.piano.ToastUtil;

import ent.zalsafen.cn.registers.bean.resp.SchoolResp;
import ent.zalsafen.cn.registers.contract.IBindPhoneContract;
import ent.zalsafen.cn.registers.presenter.BindPhonePresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Presenter(BindPhonePresenter.class)
public class BindPhoneActivity extends BaseActivity<IBindPhoneContract.IPresenter> implements IBindPhoneContract.IView {

    private TextView tv_title, tv_login, tv_school;
    private RegistersCommonLayout mPhonesFuncLayout, mSmsCodeFuncLayout;
    private LinearLayout ll_sel_layout;
    /**
     * School records from the presenter; index i here matches index i of schoolStrs. Stays null
     * until a non-empty list arrives.
     */
    private List<SchoolResp> schoolResps;

    /**
     * schoolId stays null until a school is chosen, and bindPhoneNew rejects that when the
     * selector is shown. phone is set only by bindPhoneNew and saved by bindPhoneNewCallback.
     */
    private String schoolName, schoolId, phone;
    /**
     * Last wheel position, reused as the starting item when the dialog is opened again.
     */
    private int p_pos;
    private Dialog dialog;
    private WheelView options1;
    private List<String> schoolStrs = new ArrayList<>();
    /**
     * Read once from the "key_boolean" extra, defaulting to false; it controls both the selector's
     * visibility and whether a school is required.
     */
    private boolean isShowSchool;

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void init() {
        isShowSchool = getIntent().getBooleanExtra("key_boolean", false);
    }

    @Override
    public void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_login = (TextView) findViewById(R.id.tv_login);
        tv_school = (TextView) findViewById(R.id.tv_school);
        ll_sel_layout = (LinearLayout) findViewById(R.id.ll_sel_layout);
        mPhonesFuncLayout = (RegistersCommonLayout) findViewById(R.id.rcl_input_phone);
        mSmsCodeFuncLayout = (RegistersCommonLayout) findViewById(R.id.rcl_verification_code);

        mSmsCodeFuncLayout.mTvCode.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getVerifyCodeLogical();
            }
        });

        // The code button is watched against the phone field alone, the login button against both
        // fields.
        Watch.of(mPhonesFuncLayout).beginWatch(mSmsCodeFuncLayout.mTvCode);
        Watch.of(mPhonesFuncLayout, mSmsCodeFuncLayout).beginWatch(tv_login);
    }

    @Override
    public void initListener() {
        tv_login.setOnClickListener(this);
        ll_sel_layout.setOnClickListener(this);
    }

    @Override
    public void setViewsValue() {
        if (isShowSchool) {
            ll_sel_layout.setVisibility(View.VISIBLE);
        } else {
            ll_sel_layout.setVisibility(View.GONE);
        }
        tv_title.setText("绑定手机号");
        // The school list is requested even when the selector is hidden.
        getPresenter().getSchoolList();
    }

    @Override
    public void onClickDispatch(View v) {
        if (v == tv_login) {
            bindPhoneNew();
        }
        if (v == ll_sel_layout) {
            showSchoolArea();
        }
    }

    /**
     * 自定义校区view
     */
    private void showSchoolArea() {
        // Does nothing until getSchoolListCallback has stored a non-empty list, so a tap before
        // the list loads opens no dialog. Each tap builds a new Dialog and replaces the dialog
        // field.
        if (schoolResps != null && schoolResps.size() > 0) {
            View view = View.inflate(mContext, R.layout.dialog_pickerview_school, null);
            dialog = new Dialog(mContext, R.style.DialogTheme_NoTitle);
            dialog.setContentView(view);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            window.setWindowAnimations(R.style.BaseAnim);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();

            TextView tv_cancel = (TextView) dialog.findViewById(R.id.dialog_tv_cancel);
            TextView tv_confirm = (TextView) dialog.findViewById(R.id.dialog_tv_confirm);
            // The wheel is looked up in the dialog's content, so this lookup depends on
            // setContentView having run above.
            options1 = (WheelView) dialog.findViewById(R.id.options1);

            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.cancel();
                }
            });
            // Confirm stores the school at the wheel's current position, as scrolling does, then
            // closes the dialog.
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    p_pos = options1.getCurrentItem();
                    schoolName = schoolStrs.get(p_pos);
                    tv_school.setText(schoolName);
                    schoolId = schoolResps.get(p_pos).getSchool_id();
                    dialog.cancel();
                }
            });

            setOptions();
        }
    }

    @Override
    public void doEvents(EventBusUtils.Events events) {
        super.doEvents(events);
        int cmd = events.cmd;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getVerifyCodeCallback() {
        LogUtils.e("===验证码发送成功");
        // start(true) runs only after the presenter reports that the code request succeeded.
        mSmsCodeFuncLayout.start(true);
    }

    @Override
    public void bindPhoneOldCallback() {

    }

    @Override
    public void bindPhoneNewCallback() {
        // Both values are saved before branching, so they persist whichever screen follows.
        LocalSaveServ.savePhoneNum(mContext, phone);//存手机号码
        LocalSaveServ.saveBindPhoneStatus(mContext, true);//存绑定状态
        // Incomplete profile: the fill-in screen saves the temporary token itself once its update
        // succeeds.
        if (!LocalSaveServ.getInfoWhole(mContext)) {
            ActivityUtils.launchActivity(HostHelper.getInstance().getAppContext(), FillinPersonInfoActivity.class);
        } else if (!LocalSaveServHelper.isLogin(mContext) && !TextUtils.isEmpty(Constants.temporaryToken)) {
            // WeChat login of a complete profile: binding was the last step, so the login is kept.
            LocalSaveServ.saveToken(mContext, Constants.temporaryToken);
            EventBus.getDefault().post(new EventBusUtils.Events<>(Keys.KEY_CMD_LOGIN_SUCCESS));
        }
        // Finished in all cases; when profile info is still incomplete the fill-in screen is
        // launched first, from the application context.
        finish();
    }

    @Override
    public void getSchoolListCallback(List<SchoolResp> respList) {
        // A null or empty list leaves any earlier list in place. Otherwise both lists are rebuilt
        // in the same order so their indexes match.
        if (respList != null && respList.size() > 0) {
            schoolResps = respList;
            schoolStrs.clear();
            for (SchoolResp resp : respList) {
                schoolStrs.add(resp.getSchool_name());
            }
        }
    }

    /**
     * 获取验证码
     */
    public void getVerifyCodeLogical() {
        // This local phone shadows the field, so requesting a code does not change the number
        // saved after binding.
        String phone = mPhonesFuncLayout.mEditTv.getText().toString().trim();
        CheckParams params = new CheckParams.CheckParamsBuilder(phone).build();
        // phoneCheck returns true on failure and has already shown a toast. The request therefore
        // goes out only for a non-empty, 11-character number starting with 1.
        if (!params.phoneCheck()) {
            if (getPresenter() != null)
                getPresenter().getVerifyCode(phone, "bind_phone");
        }
    }

    /**
     * 绑定新手机号
     */
    public void bindPhoneNew() {
        DeviceUtils.hideIMM(mContext, mPhonesFuncLayout.mEditTv);
        DeviceUtils.hideIMM(mContext, mSmsCodeFuncLayout.mEditTv);
        phone = mPhonesFuncLayout.mEditTv.getText().toString().trim();
        String verifyCode = mSmsCodeFuncLayout.mEditTv.getText().toString().trim();
        CheckParams params = new CheckParams.CheckParamsBuilder(phone, verifyCode).build();
        // The school rule is checked first, so a missing school is reported before any phone or
        // code problem.
        if (isShowSchool && TextUtils.isEmpty(schoolId)) {
            ToastUtil.show("请选择校区");
            return;
        }
        // Both checks return true on failure. Short-circuiting means the code is checked only
        // after the phone passes, so at most one toast appears.
        if (!params.phoneCheck() && !params.verifyCodeCheck()) {
            getPresenter().bindPhoneNew(phone, verifyCode, schoolId);
        }
    }

    /**
     * 设置选项
     */
    private void setOptions() {
        options1.setTextSize(Float.valueOf(15));
        //设置数据
        options1.setAdapter(new ArrayWheelAdapter<>(schoolStrs));
        //设置初始位置
        options1.setCurrentItem(p_pos);
        //设置是否循环播放
        options1.setIsOptions(true);
        options1.setCyclic(false);
        //滚动监听
        options1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The item number indexes schoolStrs and schoolResps, which
                // getSchoolListCallback fills in the same order.
                p_pos = index;
                schoolName = schoolStrs.get(index);
                tv_school.setText(schoolName);
                schoolId = schoolResps.get(index).getSchool_id();
            }
        });
    }
}

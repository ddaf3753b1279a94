/*
 * Runs phone registration that also needs a campus choice. When its values are set, it asks the
 * presenter for the school list. getSchoolListCallback keeps that list and builds a parallel list
 * of names from it. Tapping the campus row opens a bottom dialog with a wheel of those names, and
 * scrolling or confirming stores the index, the name and the school id. Registration needs a
 * non-empty schoolId plus a phone and code that pass CheckParams, and the presenter then receives
 * all three. Success handling matches the login screen.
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
import com.library.common.Keys;
import com.library.common.LocalSaveServ;
import com.library.log.LogUtils;
import com.library.util.DeviceUtils;
import com.library.util.EventBusUtils;
import com.library.util.piano.ToastUtil;

import ent.zalsafen.cn.registers.bean.resp.RegisterUserResp;
import ent.zalsafen.cn.registers.bean.resp.SchoolResp;
import ent.zalsafen.cn.registers.contract.ILoginContract;
import ent.zalsafen.cn.registers.helper.LoginHelper;
import ent.zalsafen.cn.registers.presenter.LoginPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 注册用户
 */
@Presenter(value = LoginPresenter.class)
public class RegisiterUserActivity extends BaseActivity<ILoginContract.IPresenter> implements ILoginContract.IView {

    private RegistersCommonLayout mPhonesFuncLayout;
    private RegistersCommonLayout mSmsCodeFuncLayout;
    private TextView tv_login;
    private TextView tv_title;

    private LinearLayout ll_sel_layout;
    private TextView tv_school;

    /**
     * Display names kept in parallel with schoolResps, so index i in both lists refers to the same
     * school.
     */
    private List<String> schoolStrs = new ArrayList<>();
    private WheelView options1;

    /**
     * A new Dialog is built each time the picker opens, and this field holds the latest one so the
     * cancel and confirm buttons can close it.
     */
    private Dialog dialog;
    /**
     * The last chosen wheel index, starting at 0. It positions the wheel when the dialog opens
     * again, so a reopened picker shows the previous choice.
     */
    private int p_pos;
    private List<SchoolResp> schoolResps;
    /**
     * Stays null until a campus is chosen, and phoneLogin refuses to register while it is empty.
     */
    private String schoolId;
    private String schoolName;

    @Override
    public void setViewsValue() {
        tv_title.setText("注册");
        // The school list is requested as soon as the values are set. Until it arrives, tapping
        // the campus row does nothing.
        getPresenter().getSchoolList();
    }

    @Override
    public void init() {
    }

    @Override
    public void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_login = (TextView) findViewById(R.id.tv_login);
        tv_school = (TextView) findViewById(R.id.tv_school);
        ll_sel_layout = (LinearLayout) findViewById(R.id.ll_sel_layout);
        mPhonesFuncLayout = (RegistersCommonLayout) findViewById(R.id.rcl_input_phone);
        mSmsCodeFuncLayout = (RegistersCommonLayout) findViewById(R.id.rcl_verification_code);
        // Focus moves to the code field before the code is requested.
        mSmsCodeFuncLayout.mTvCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSmsCodeFuncLayout.mEditTv.requestFocus();
                getVerifyCodeLogical();
            }
        });

        Watch.of(mPhonesFuncLayout).beginWatch(mSmsCodeFuncLayout.mTvCode);

        Watch.of(mPhonesFuncLayout, mSmsCodeFuncLayout).beginWatch(tv_login);
    }

    @Override
    public void initListener() {
        tv_login.setOnClickListener(this);
        ll_sel_layout.setOnClickListener(this);
    }

    /**
     * get Verify Code Logical
     * 接口成功时执行开始倒数逻辑
     */
    public void getVerifyCodeLogical() {
        String phones = mPhonesFuncLayout.mEditTv.getText().toString().trim();
        CheckParams checkParams = new CheckParams.CheckParamsBuilder(phones).build();
        if (!checkParams.phoneCheck() && getPresenter() != null) {
            // The only difference from the login screen's version is the purpose string "register"
            // sent with the code request.
            getPresenter().getVerifyCode(phones, "register");
        }
    }


    @Override
    public void getVerifyCodeCallback() {
        LogUtils.e("===验证码发送成功");
        mSmsCodeFuncLayout.start(true);
    }

    /**
     * 手机注册
     */
    public void phoneLogin() {

        DeviceUtils.hideIMM(mContext, mPhonesFuncLayout.mEditTv);
        DeviceUtils.hideIMM(mContext, mSmsCodeFuncLayout.mEditTv);

        String phone = mPhonesFuncLayout.mEditTv.getText().toString().trim();
        String code = mSmsCodeFuncLayout.mEditTv.getText().toString().trim();

        // The campus check runs before the phone and code checks. With no campus chosen, only the
        // campus toast appears, even if the phone is also invalid.
        CheckParams checkParams = new CheckParams.CheckParamsBuilder(phone, code).build();
        // Registration is blocked until a campus has been picked from the wheel. schoolId is set
        // by the wheel's selection listener or by the confirm button.
        if (TextUtils.isEmpty(schoolId)){
            ToastUtil.show("请选择校区");
            return;
        }
        if (!checkParams.phoneCheck() && !checkParams.verifyCodeCheck()) {
            // The chosen school id is sent along with the phone and code.
            getPresenter().registerUser(phone, code, schoolId);
        }
    }

    @Override
    public void registerUserCallback(RegisterUserResp resp) {
        LogUtils.e("===注册成功");

        // The same steps as phone login: the token is saved, the bind-phone flag is set, and
        // saveInfoWhole is true only for is_first_time "0". The success event is posted in that
        // same case, and then LoginHelper judges the login and the screen finishes.
        LocalSaveServ.saveToken(mContext, resp.getToken());
        LocalSaveServ.saveBindPhoneStatus(mContext, true);
        LocalSaveServ.saveInfoWhole(mContext, "0".equals(resp.getIs_first_time()));
        LogUtils.e("===getToken：" + LocalSaveServ.getToken(mContext));

        if (resp != null && "0".equals(resp.getIs_first_time())) {
            EventBusUtils.Events evt = new EventBusUtils.Events<>(Keys.KEY_CMD_LOGIN_SUCCESS);
            EventBus.getDefault().post(evt);
        }
        LoginHelper.getInstance().judgeLogin(mContext);
        finish();
    }


    @Override
    public int getContentViewRsId() {
        return R.layout.activity_register_user;
    }

    @Override
    public void onClickDispatch(View v) {
        // The login button submits the registration, and the campus row opens the picker.
        if (v == tv_login) {
            phoneLogin();
        }

        if (v == ll_sel_layout) {
            showSchoolArea();
        }
    }

    private void showSchoolArea() {

        // When no school list has been loaded (null or empty), the picker is not shown.
        if (schoolResps == null || schoolResps.size() <= 0) {
            return;
        }

        View areaView = View.inflate(mContext, R.layout.dialog_pickerview_school, null);
        // The dialog sits at the bottom edge at full width, uses the BaseAnim window animation and
        // closes on an outside touch.
        dialog = new Dialog(mContext, R.style.DialogTheme_NoTitle);
        dialog.setContentView(areaView);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.BaseAnim); // 添加动画
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        TextView cancelView = (TextView) dialog.findViewById(R.id.dialog_tv_cancel);
        TextView confirmView = (TextView) dialog.findViewById(R.id.dialog_tv_confirm);
        options1 = (com.contrarywind.view.WheelView) dialog.findViewById(R.id.options1);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        // Confirm stores the wheel's current item and closes the dialog.
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For example, with three schools and the wheel on index 2, p_pos becomes 2, the
                // label shows the third name and schoolId takes the third school's id.
                p_pos = options1.getCurrentItem();
                schoolName = schoolStrs.get(p_pos);
                tv_school.setText(schoolName);
                schoolId = schoolResps.get(p_pos).getSchool_id();
                dialog.cancel();
            }
        });

        // The wheel is filled after the buttons are wired. setOptions also installs a selection
        // listener, so scrolling alone already sets the school before confirm is tapped.
        setOptions();

    }

    @Override
    public void doEvents(EventBusUtils.Events events) {
        // No events are handled beyond what the base class does.
        super.doEvents(events);
    }

    /**
     * The registration screen does not use these login callbacks of the shared contract.
     */
    @Override
    public void loginPhoneCallback(RegisterUserResp resp) {

    }

    @Override
    public void loginWeChatCallback(RegisterUserResp resp) {

    }

    @Override
    public void getSchoolListCallback(List<SchoolResp> schoolResps) {
        // A null or empty list is ignored, and any earlier list is kept.
        if (schoolResps == null || schoolResps.size() <= 0) {
            return;
        }

        this.schoolResps = schoolResps;

        // The names are rebuilt in the same order as schoolResps, which keeps the shared index
        // valid.
        schoolStrs.clear();
        for (int i = 0; i < schoolResps.size(); i++) {
            schoolStrs.add(schoolResps.get(i).getSchool_name());
        }
    }

    /**
     * 设置选项
     */
    private void setOptions() {
        // 选项1

        options1.setTextSize(15);

        // A new adapter over schoolStrs is set each time the picker opens.
        options1.setAdapter(new ArrayWheelAdapter(schoolStrs));

        // Restoring p_pos reopens the wheel at the last chosen school, which is index 0 the first
        // time.
        options1.setCurrentItem(p_pos);

        options1.setIsOptions(true);

        // The wheel is not cyclic, so the list stops at its first and last names instead of
        // wrapping around.
        options1.setCyclic(false);

        options1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The index is used for both schoolStrs and schoolResps. It relies on the two
                // lists staying the same length and order.
                p_pos = index;
                schoolName = schoolStrs.get(index);
                tv_school.setText(schoolName);
                schoolId = schoolResps.get(index).getSchool_id();
            }
        });

    }

}

/*
 * Runs the checkout flow for a course chapter. It shows the price, course name, cover and purchase
 * notes passed in the launching intent, fills in name and phone from locally saved user data, and
 * lets the user pick a campus through CampusSelectActivity. Confirming checks the form and asks
 * the presenter to create an order; the returned order id opens a bottom sheet where a pay type is
 * chosen, and the presenter then fetches parameters for that type. A WeChat success arrives as an
 * event bus event and an Alipay result as a handler message; either success sets paySucess and
 * moves to the result screen.
 */
package com.zalsafen.fineartstudent.ui.pay.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.zalsafen.common.bean.resp.PayResp;

import com.base.ui.activity.BaseActivity;
import com.base.ui.presenter.Presenter;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.library.common.Keys;
import com.library.common.LocalSaveServ;
import com.library.common.LocalSaveServHelper;
import com.library.log.LogUtils;
import com.library.common.Constants;
import com.library.util.EventBusUtils;
import com.library.util.InputUtil;
import com.library.util.glide.ImageLoader;
import com.library.util.piano.JumperHelper;
import com.library.util.piano.ToastUtil;
import com.library.util.piano.Tools;
import com.zalsafen.fineartstudent.R;
import com.zalsafen.fineartstudent.bean.resp.CampusChildResp;
import com.zalsafen.fineartstudent.bean.resp.CatalogResp;
import com.zalsafen.fineartstudent.bean.resp.CourseResp;
import com.zalsafen.fineartstudent.bean.resp.CreatOrderResp;
import com.zalsafen.fineartstudent.ui.pay.adapter.OrderClauseAdapter;
import com.zalsafen.fineartstudent.ui.pay.contract.IOrderPayContract;
import com.zalsafen.fineartstudent.ui.pay.presenter.OrderPayPresenter;
import com.zalsafen.fineartstudent.widget.PayLayout;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import ent.zalsafen.cn.registers.bean.resp.MyResp;

import java.util.ArrayList;
import java.util.Map;

import sellelix.cn.pay.AliPay;
import sellelix.cn.pay.PayParams;
import sellelix.cn.pay.WxPay;
import sellelix.cn.pay.bean.AliPayResult;

import org.greenrobot.eventbus.EventBus;

import ss.com.reslib.ResLibConfig;

@Presenter(value = OrderPayPresenter.class)
public class OrderPayActivity extends BaseActivity<IOrderPayContract.IPresenter>
        implements IOrderPayContract.IView {

    @BindView(R.id.fl_sel_campus)
    FrameLayout fl_sel_campus;

    @BindView(R.id.tv_campus_name)
    TextView    tv_campus_name;

    @BindView(R.id.riv_order_image)
    RoundedImageView riv_order_image;

    @BindView(R.id.tv_confirm_pay)
    TextView    tv_confirm_pay;

    @BindView(R.id.tv_lesson_price)
    TextView tv_lesson_price;

    @BindView(R.id.tv_total_price)
    TextView tv_total_price;

    @BindView(R.id.tv_lesson_name)
    TextView tv_lesson_name;

    @BindView(R.id.et_wx)
    EditText et_wx;

    @BindView(R.id.et_phone)
    EditText et_phone;

    @BindView(R.id.et_nickname)
    EditText et_nickname;

    @BindView(R.id.rv_view_clause)
    RecyclerView rv_view_clause;


    private CatalogResp catalogResp;
    private CourseResp courseResp;
    /**
     * schoolId and schoolName stay null until a campus is picked in onActivityResult; creatOrder
     * stops while schoolId is empty.
     */
    private String schoolId, lessonId, schoolName;
    /**
     * wx_name, name and phone are read from the inputs in creatOrder and reused by jump; orderId
     * is set in creatOrderCallback and sent with the request for pay parameters.
     */
    private String wx_name, name, phone, orderId, imgSkip;
    private ArrayList<String> purchase_note;
    /**
     * Pay type chosen in the dialog: 1 takes the WeChat branch and 2 the Alipay branch in
     * optPayDetailInfo; any other value does nothing there.
     */
    private int payType;
    /**
     * Set to true on both success paths just before jump.
     */
    public boolean paySucess = false;

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_order_pay;
    }

    @Override
    public void init() {
        // Any of these extras may be missing and is then left null; setShowData and creatOrder
        // check catalogResp and courseResp before using them.
        purchase_note = getIntent().getStringArrayListExtra("key_beans");
        catalogResp = getIntent().getParcelableExtra("key_bean");
        imgSkip = getIntent().getStringExtra("key_string_ii");
        lessonId = getIntent().getStringExtra("key_string");
        courseResp = (CourseResp) getIntent().getSerializableExtra("key_bean_ii");
    }

    @Override
    public void initView() {
        // A color value of 0 is fully transparent in ARGB, so the border is not visible.
        riv_order_image.setBorderColor(0);
    }

    @Override
    public void initListener() {
        fl_sel_campus.setOnClickListener(this);
        tv_confirm_pay.setOnClickListener(this);
    }

    @Override
    public void setViewsValue() {
        // setFilters replaces any filters declared in the layout, so each input ends up with only
        // the emoji filter.
        et_wx.setFilters(new InputFilter[]{InputUtil.emojiFilter});
        et_nickname.setFilters(new InputFilter[]{InputUtil.emojiFilter});
        et_phone.setFilters(new InputFilter[]{InputUtil.emojiFilter});
        setShowData();
    }

    private void setShowData() {
        if(catalogResp != null){
            // Both the unit and the total field show the same chapter price string with a ¥
            // prefix; no quantity or discount is applied.
            tv_lesson_price.setText("¥ "+catalogResp.getPrice());
            tv_total_price.setText("¥ "+catalogResp.getPrice());
        }
        if(courseResp != null && !TextUtils.isEmpty(courseResp.getLesson_name())){
            tv_lesson_name.setText(courseResp.getLesson_name());
        }
        // The stored user info is cast to MyResp; the name field is filled in only from a
        // non-empty nickname.
        MyResp userinfos = (MyResp) LocalSaveServHelper.getUserInfos(mContext);
        LogUtils.e("===userinfos:"+userinfos);
        if (userinfos != null && !TextUtils.isEmpty(userinfos.getNickname())) {
            et_nickname.setText(userinfos.getNickname());
        }
        String phoneNum = LocalSaveServ.getPhoneNum(mContext);
        // The saved phone number is written to the field even when it is empty.
        et_phone.setText(phoneNum);
        if(courseResp != null && !TextUtils.isEmpty(courseResp.getCover_url())){
            ImageLoader.loadImage(riv_order_image,courseResp.getCover_url());
        }
        // The clause list is kept from scrolling on its own and from taking focus, and its size is
        // treated as fixed.
        rv_view_clause.setNestedScrollingEnabled(false);
        rv_view_clause.setHasFixedSize(true);
        rv_view_clause.setFocusable(false);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_view_clause.setLayoutManager(manager);
        OrderClauseAdapter    clauseAdapter = new OrderClauseAdapter(mContext);
        rv_view_clause.setAdapter(clauseAdapter);
        // The adapter list is cleared before the intent's notes are added; with no notes the list
        // stays empty.
        if(purchase_note != null && purchase_note.size() > 0){
            clauseAdapter.getDataList().clear();
            clauseAdapter.addData(purchase_note);
        }
    }

    @Override
    public void onClickDispatch(View v) {
        switch (v.getId()) {
            case R.id.fl_sel_campus:
                // Opens the campus picker with request code 123; the choice comes back in
                // onActivityResult.
                CampusSelectActivity.show(this);
                break;
            case R.id.tv_confirm_pay:
                creatOrder();
                break;
        }
    }

    /**
     * Checks run in order: chapter data, then name, then phone, then campus, and the first failure
     * shows a toast and stops. The WeChat name is read but may be empty.
     */
    private void creatOrder() {
        if(catalogResp == null){
            ToastUtil.showShort("课程信息不完整");
            return;
        }
        wx_name = et_wx.getText().toString();
        name = et_nickname.getText().toString();
        if(TextUtils.isEmpty(name)){
            ToastUtil.showShort("姓名不能为空");
            return;
        }
        phone = et_phone.getText().toString();
        if(TextUtils.isEmpty(phone)){
            ToastUtil.showShort("手机不能为空");
            return;
        }
        if(TextUtils.isEmpty(schoolId)){
            ToastUtil.showShort("校区不能为空");
            return;
        }
        // Sends lesson id, name, chapter id, phone, campus id, price and WeChat name; the
        // presenter answers through creatOrderCallback.
        if(getPresenter() != null) getPresenter().creatOrder(lessonId,name,catalogResp.getChapter_id(),phone,schoolId,catalogResp.getPrice(),wx_name);
    }

    /**
     * Builds a full-width dialog that slides up from the bottom and shows the chapter price.
     * catalogResp is non-null here, because this dialog opens only after creatOrder has passed its
     * catalogResp check.
     */
    private void showPayDialog() {
        View showView = View.inflate(mContext, R.layout.dialog_order_pay_sel, null);
        final Dialog dialog = new Dialog(mContext, R.style.DialogTheme_NoTitle);
        dialog.setContentView(showView);
        //获取Dialog所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //将属性设置给窗体
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.pic_gallery_dialog_animstyle);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        final PayLayout mainPayLayout = (PayLayout) dialog.findViewById(R.id.paylayout);
        FrameLayout fl_colse = (FrameLayout) dialog.findViewById(R.id.fl_colse);
        TextView tv_confirm = (TextView) dialog.findViewById(R.id.tv_confirm);
        TextView tv_order_dialog_price = (TextView) dialog.findViewById(R.id.tv_order_dialog_price);
        tv_order_dialog_price.setText(catalogResp.getPrice());
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                // The chosen type is saved before the request because optPayDetailInfo later
                // switches on payType, not on anything in the response.
                payType = mainPayLayout.mCurrPayType;
                getPresenter().getPayParams(String.valueOf(mainPayLayout.mCurrPayType),orderId);
                showLoadingDialog();
            }
        });
        fl_colse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 123 is handled, so a cancelled picker keeps the
        // previous campus choice.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 123:
                        // Reads back the CampusChildResp that CampusSelectActivity put under
                        // key_bean.
                        CampusChildResp bean = (CampusChildResp) data.getSerializableExtra("key_bean");
                        tv_campus_name.setText(bean.getSchool_name());
                        schoolId = bean.getSchool_id();
                        schoolName = bean.getSchool_name();
                        break;
                }
                break;
        }
    }

    @Override
    public void creatOrderCallback(CreatOrderResp resp) {
        // The order id is kept for the pay-parameter request made from the dialog.
        orderId = resp.getOrder_id();
        showPayDialog();
    }

    @Override
    public void getPayParamsOrderCallback(PayResp resp) {
        optPayDetailInfo(resp);
    }

    /**
     * 支付
     * */
    public void optPayDetailInfo(PayResp payEntity) {
        PayParams pay = new PayParams();
        switch (payType) {
            case 1://微信支付
                pay.appid = payEntity.appid;
                // The app id is also stored in the shared ResLibConfig, and this screen is
                // recorded in Constants.wxPayPos as where the WeChat payment started.
                ResLibConfig.WXPAY_APP_ID = payEntity.appid;
                Constants.wxPayPos = "OrderPayActivity";
                IWXAPI api = WXAPIFactory.createWXAPI(mContext, null);
                api.registerApp(payEntity.appid);
                pay.partnerid = payEntity.partnerid;
                pay.prepayid = payEntity.prepayid;
                pay.packageValue = payEntity.getPackageX();
                pay.noncestr = payEntity.noncestr;
                pay.timestamp = payEntity.timestamp;
                pay.sign = payEntity.sign;

                // No handler is passed here; success on this path is picked up in doEvents through
                // the KEY_PAY_WX_SUCCESS_FULLY event.
                WxPay.pays(this, pay, null);
                break;
            case 2://支付宝支付
                pay.aliJson = payEntity.params;
                // The Alipay outcome is handled in handleMessage, which treats what == 1 as the
                // Alipay result.
                AliPay.pays(this, pay, mHandler);
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                //解析支付结果
                AliPayResult alipay = new AliPayResult((Map<String, String>) msg.obj);
                String resultInfo = alipay.getResult();//同步返回需要验证的信息
                String resultStatus = alipay.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    //支付成功便跳转到结果界面
                    Tools.showToast("支付成功");
                    paySucess = true;
                    jump();
                } else {
                    Tools.showToast("支付失败");
                }
                System.out.println("支付:" + resultInfo + "|" + resultStatus);
                break;
        }
        // Returns true for every message, including ones it does not handle.
        return true;
    }

    @Override
    public void doEvents(EventBusUtils.Events asyncBusEvent) {
        super.doEvents(asyncBusEvent);
        switch (asyncBusEvent.cmd) {
            case Keys.KEY_PAY_WX_SUCCESS_FULLY:
                paySucess = true;
                // The WeChat success path ends in the same jump as the Alipay one.
                jump();
                break;
        }
    }

    /**
     * Posts refresh events for the catalog and "my" pages, then opens OrderPayResultActivity with
     * campus name, name, phone, imgSkip and the chapter bean. It finishes this screen so that back
     * does not return to checkout.
     */
    private void jump(){
        EventBus.getDefault().post(new EventBusUtils.Events<>(Keys.KEY_CMD_REFRESH_CATALOG));
        EventBus.getDefault().post(new EventBusUtils.Events<>(Keys.KEY_CMD_REFRESH_MY));
        //跳转结果界面
        Bundle bundle = new Bundle();
        bundle.clear();
        bundle.putString("key_string",schoolName);
        bundle.putString("key_string_i",name);
        bundle.putString("key_string_ii",phone);
        bundle.putString("key_string_iii",imgSkip);
        bundle.putParcelable("key_bean", catalogResp);
        JumperHelper.launchActivity(mContext,OrderPayResultActivity.class,bundle);
        finish();
    }
}

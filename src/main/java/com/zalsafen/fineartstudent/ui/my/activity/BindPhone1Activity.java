/*
 * Shows the phone number saved locally by LocalSaveServ and offers a button that opens
 * BindPhone2Activity to change it.
 */
package com.zalsafen.fineartstudent.ui.my.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.base.ui.activity.BaseActivity;
import com.library.common.LocalSaveServ;
import com.library.util.activity.ActivityUtils;
import com.zalsafen.fineartstudent.R;

public class BindPhone1Activity extends BaseActivity {

    @BindView(R.id.tv_change_number)
    TextView tv_change_number;
    @BindView(R.id.tv_phone_number)
    TextView tv_phone_number;

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_bind_phone1;
    }

    @Override
    public void onClickDispatch(View v) {
        switch (v.getId()) {
            case R.id.tv_change_number://更换手机号
                ActivityUtils.launchActivity(mContext, BindPhone2Activity.class);
                // Finishing removes this screen from the back stack, so the change flow does not
                // return to the old number view.
                finish();

                break;
            default:
        }
    }

    @Override
    public void init() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        tv_change_number.setOnClickListener(this);
    }

    @Override
    public void setViewsValue() {
        //获取本地存储的手机号
        String phoneNum = LocalSaveServ.getPhoneNum(mContext);
        // The layout's default text stays when no number has been saved.
        if (!TextUtils.isEmpty(phoneNum)) {
            tv_phone_number.setText(phoneNum);
        }
    }
}

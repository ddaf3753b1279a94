/*
 * Shows one sample of each MultiFunTextView effect. ButterKnife binds the fourteen fields from
 * include_multi_textview, and setViewsValue() calls a different init method on each of them. These
 * calls need the binding to have happened first, or the fields are null.
 */
package com.zalsafen.fineartstudent.widget;

import android.view.View;

import butterknife.BindView;

import com.base.ui.activity.BaseActivity;
import com.zalsafen.fineartstudent.R;

public class MultiTextAct extends BaseActivity {


    @BindView(R.id.mft_view1)
    MultiFunTextView mft_view1;
    @BindView(R.id.mft_view2)
    MultiFunTextView mft_view2;
    @BindView(R.id.mft_view21)
    MultiFunTextView mft_view21;
    @BindView(R.id.mft_view3)
    MultiFunTextView mft_view3;

    @Override
    public void onClickDispatch(View v) {

    }

    @Override
    public void setViewsValue() {
        mft_view1.initTv1();
        // initTv2 and initTv21 keep this context for their Toasts, and initTv12 uses it to resolve
        // the text appearance style.
        mft_view2.initTv2(mContext);
        mft_view21.initTv21(mContext);
        mft_view3.initTv3();
        mft_view4.initTv4();
        mft_view5.initTv5();
        mft_view6.initTv6();
        mft_view7.initTv7();
        mft_view8.initTv8();
        mft_view9.initTv9();
        mft_view10.initTv10();
        mft_view11.initTv11();
        mft_view12.initTv12(mContext);
        mft_view13.initTv13();
    }

    @Override
    public int getContentViewRsId() {
        return R.layout.include_multi_textview;
    }

    @Override
    public void init() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @BindView(R.id.mft_view4)
    MultiFunTextView mft_view4;
    @BindView(R.id.mft_view5)
    MultiFunTextView mft_view5;
    @BindView(R.id.mft_view6)
    MultiFunTextView mft_view6;
    @BindView(R.id.mft_view7)
    MultiFunTextView mft_view7;
    @BindView(R.id.mft_view8)
    MultiFunTextView mft_view8;
    @BindView(R.id.mft_view9)
    MultiFunTextView mft_view9;
    @BindView(R.id.mft_view10)
    MultiFunTextView mft_view10;
    @BindView(R.id.mft_view11)
    MultiFunTextView mft_view11;
    @BindView(R.id.mft_view12)
    MultiFunTextView mft_view12;
    @BindView(R.id.mft_view13)
    MultiFunTextView mft_view13;
}

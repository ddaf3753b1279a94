/*
 * A two-option selector row. Clicking either option layout stores WX or ZFB in mCurrPayType and
 * redraws both status icons so that one shows the selected image. resid sets ZFB as the default
 * before the layout is set up. fitDatas finds the views, registers this as their click listener
 * and draws that default state. checks keeps the icons in step with the field.
 */
package com.zalsafen.fineartstudent.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.zalsafen.common.widget.BaseLinearViewGroup;

import com.zalsafen.fineartstudent.R;

public class PayLayout extends BaseLinearViewGroup {
    public RelativeLayout mWxpayFuncLayout;
    public ImageView mWxPayStatusIv;
    public RelativeLayout mAlipayFuncLayout;
    public ImageView mAlipayPayStatusIv;

    /**
     * Holds WX or ZFB. It is public, so code that sets it directly must call checks afterwards to
     * update the icons.
     */
    public int mCurrPayType;

    public PayLayout(Context context) {
        super(context);
    }

    public PayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PayLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PayLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public int resid() {
        vertical();
        mCurrPayType = ZFB;
        return R.layout.layout_pay;
    }

    @Override
    public void fitDatas() {
        mWxpayFuncLayout = (RelativeLayout) findViewById(R.id.wxpay_func_layout);
        mWxPayStatusIv = (ImageView) findViewById(R.id.wx_pay_status_iv);
        mAlipayFuncLayout = (RelativeLayout) findViewById(R.id.alipay_func_layout);
        mAlipayPayStatusIv = (ImageView) findViewById(R.id.alipay_pay_status_iv);

        mWxpayFuncLayout.setOnClickListener(this);
        mAlipayFuncLayout.setOnClickListener(this);

        checks();
    }

    /**
     * Each known value sets both icons, one selected and the other not. Any other value matches no
     * case and leaves the icons as they were.
     */
    public void checks() {
        switch (mCurrPayType) {
            case WX:
                mWxPayStatusIv.setImageResource(R.drawable.agree_clause_sel);
                mAlipayPayStatusIv.setImageResource(R.drawable.agree_clause_nosel);
                break;
            case ZFB:
                mAlipayPayStatusIv.setImageResource(R.drawable.agree_clause_sel);
                mWxPayStatusIv.setImageResource(R.drawable.agree_clause_nosel);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Compares identity against the two option layouts. A click from any other view keeps the
        // current choice, and checks simply redraws it.
        if (v == mWxpayFuncLayout) {
            mCurrPayType = WX;
        } else if (v == mAlipayFuncLayout) {
            mCurrPayType = ZFB;
        }

        checks();
    }

    public static final int WX = 1;
    public static final int ZFB = 2;
}

/*
 * Renders a two-option payment picker and keeps mCurrPayType in step with two status icons.
 * resid() sets a vertical orientation, makes ZFB the default and returns the layout; fitDatas()
 * finds the rows and icons, sets this view as the click listener for both rows and paints the
 * first state through checks(). Each later click updates the type and repaints through the same
 * method.
 */
package com.zalsafen.shop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.zalsafen.common.widget.BaseLinearViewGroup;

import com.zalsafen.shop.R;

/**
 * 支付
 */
public class PayLayoutShop extends BaseLinearViewGroup{

	/**
	 * WX and ZFB are the only values checks() acts on; the int default of 0 matches neither.
	 */
	public static final int WX = 0x001;
	public static final int ZFB = 0x002;
	public int mCurrPayType;//记录支付方式
	public ImageView mWxPayStatusIv;
	public ImageView mAlipayPayStatusIv;
	public RelativeLayout mWxpayFuncLayout;
	public RelativeLayout mAlipayFuncLayout;
	
	public PayLayoutShop(Context context)
	{
		super(context);
	}

	public PayLayoutShop(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public PayLayoutShop(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}
	
	public PayLayoutShop(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super(context, attrs, defStyleAttr, defStyleRes);
	}
 
	@Override
	public int resid() {
		vertical();
		mCurrPayType = PayLayoutShop.ZFB;
		return R.layout.layout_pay_shop;
	}

	@Override
	public void fitDatas() {
		mWxpayFuncLayout = findViewById(R.id.wxpay_func_layout);
		mWxPayStatusIv = findViewById(R.id.wx_pay_status_iv);
		mAlipayFuncLayout = findViewById(R.id.alipay_func_layout);
		mAlipayPayStatusIv = findViewById(R.id.alipay_pay_status_iv);
		
		mWxpayFuncLayout.setOnClickListener(this);
		mAlipayFuncLayout.setOnClickListener(this);

		checks();
	}
	/**
	 * Marks the icon of the current type as selected and the other as unselected. Any other value,
	 * such as 0 before resid() has set ZFB, leaves both icons as they are.
	 */
	public void checks() {
		switch (mCurrPayType) {
		case PayLayoutShop.WX:  //微支付 
			mWxPayStatusIv.setImageResource(R.drawable.agree_clause_sel);
			mAlipayPayStatusIv.setImageResource(R.drawable.agree_clause_nosel);
			break;
		case PayLayoutShop.ZFB: // 支付宝
			mAlipayPayStatusIv.setImageResource(R.drawable.agree_clause_sel);
			mWxPayStatusIv.setImageResource(R.drawable.agree_clause_nosel);
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// A click from any other view keeps the current type but still repaints.
		if(v == mWxpayFuncLayout){
			mCurrPayType = PayLayoutShop.WX;
		}else if(v == mAlipayFuncLayout){
			mCurrPayType = PayLayoutShop.ZFB;
		}
		checks();
	}
}

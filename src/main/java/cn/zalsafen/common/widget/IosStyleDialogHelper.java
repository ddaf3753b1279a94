/*
 * Shows one-off dialogs through BaseBottomDialogII, binding each dialog's views inside a
 * DealListener once the layout is ready. show uses a bottom layout with two choices and a close
 * button and reports the picked choice through the callback. showTips uses a non-bottom message
 * layout with an optional confirm button. Every click that ends the dialog dismisses it, after
 * invoking the callback where one applies.
 */
package cn.zalsafen.common.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.R;

import ss.com.reslib.utils.CommonCallBackI;

/***
 * ios风格的对话框
 */

public class IosStyleDialogHelper {
	public static final int SEX = 1; // 性别
	/**
	 * Only showType SEX relabels the title and options. Other types keep the texts from
	 * comm_ios_style_selec_layout. Male reports doCallback(0), female reports doCallback(1), and
	 * the close button reports nothing.
	 */
	public static void show(Activity activity, final CommonCallBackI mCallBack,
			final int showType) {
		BaseBottomDialogII.getInstance()
				.setHasAnim(false).asBottom(true).asAdjust(false).asNoCancel(false)
				.setListener(new BaseBottomDialogII.DealListener() {
					private LinearLayout mItemsContainer;
					private TextView mTipsDescFuncTv;
					private TextView mMaleFuncTv;
					private View mLinesFuncView;
					private TextView mFemaleFuncTv;
					private TextView mSubmitFuncTv; // 关闭

					@Override
					public void onDeal(View viewNeedDeal, final Dialog dialog) {
						mItemsContainer = (LinearLayout) viewNeedDeal
								.findViewById(R.id.items_container);
						mTipsDescFuncTv = (TextView) viewNeedDeal
								.findViewById(R.id.tips_desc_func_tv);
						mMaleFuncTv = (TextView) viewNeedDeal
								.findViewById(R.id.male_func_tv);
						mFemaleFuncTv = (TextView) viewNeedDeal
								.findViewById(R.id.female_func_tv);
						mSubmitFuncTv = (TextView) viewNeedDeal
								.findViewById(R.id.submit_func_tv);
						if (showType == SEX) {
							mTipsDescFuncTv.setText("选择性别");
							mMaleFuncTv.setText("男");
							mFemaleFuncTv.setText("女");
						} 
						// Listeners are bound after the lookups above; a view missing from the
						// layout would make this throw NullPointerException.
						doClick(dialog);
					}

					private void doClick(final Dialog dialog) {
						mMaleFuncTv.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (mCallBack != null)
									mCallBack.doCallback(0);
								dialog.dismiss();
							}
						});
						mFemaleFuncTv.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (mCallBack != null)
									mCallBack.doCallback(1);
								dialog.dismiss();
							}
						});
						mSubmitFuncTv.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
					}
				}).show(activity, R.layout.comm_ios_style_selec_layout);
	}
	
	public static void takePhone(Activity activity,CommonCallBackI mCallBack) {
		// -2 matches no branch in show, so the layout's own labels appear, but taps still report 0
		// or 1.
		show(activity, mCallBack, -2);
	}
	
	public static void doSex(Activity activity,CommonCallBackI mCallBack) {
		show(activity, mCallBack, SEX);
	}
	
	/**
	 * 显示提示信息
	 * @param activity
	 * @param mCallBack
	 * @param tips
	 * @param hideConfirm
	 */
	public static void showTips(Activity activity, final CommonCallBackI mCallBack, 
			final String tips, final boolean hideConfirm) {
		// Confirm calls the no-argument doCallback before dismissing. A null callback just
		// dismisses.
		BaseBottomDialogII.getInstance()
				.setHasAnim(false)
				.asBottom(false)
				.asAdjust(false)
				.asNoCancel(false)
				.setListener(new BaseBottomDialogII.DealListener() {
					private TextView mTipsDescFuncTv;
					private TextView mSexCofirm; //确认
					private View mLinesFuncView;

					@Override
					public void onDeal(View viewNeedDeal, final Dialog dialog) {
						mTipsDescFuncTv = (TextView) viewNeedDeal
								.findViewById(R.id.tips_desc_func_tv);
						mSexCofirm = (TextView) viewNeedDeal.findViewById(R.id.sex_cofirm);
						mLinesFuncView = viewNeedDeal.findViewById(R.id.line);
						mTipsDescFuncTv.setText(tips);
						// With the line and button gone, back or an outside tap is the only way
						// left to close the dialog, so both are enabled.
						if (hideConfirm) {
							mLinesFuncView.setVisibility(View.GONE);
							mSexCofirm.setVisibility(View.GONE);
							dialog.setCancelable(true);
							dialog.setCanceledOnTouchOutside(true);
						}
						doClick(dialog);
					}

					private void doClick(final Dialog dialog) {
						mSexCofirm.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (mCallBack != null)
									mCallBack.doCallback();
								dialog.dismiss();
							}
						});
					}
				}).show(activity, R.layout.dialog_order_fault);
	}
	
	/**
	 * 显示提示信息
	 * @param activity
	 * @param mCallBack
	 * @param tips
	 */
	public static void showTips(Activity activity, final CommonCallBackI mCallBack, final String tips) {
		// Keeps the confirm button visible.
		showTips(activity, mCallBack, tips, false);
	}
	
}

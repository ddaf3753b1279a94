/*
 * A Dialog with the given theme whose content comes from a layout resource and which closes on an
 * outside touch. The four-argument constructor also inflates the layout into mRootView, so callers
 * can look up views, and stores iCallback; the three-argument one leaves both null.
 */
package cn.zalsafen.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import ss.com.reslib.utils.CommonCallBackI;

/**
 * 
 * 自定义Dialog
 */

public class MyDialog extends Dialog {
	public CommonCallBackI iCallback;
	public View mRootView;


	public MyDialog(Context context,int theme,int layoutId) {
		super(context,theme);
		setContentView(layoutId);
		setCanceledOnTouchOutside(true);
	}
	
	public MyDialog(Context context,int theme,int layoutId,CommonCallBackI iCallback) {
		super(context,theme);
		mRootView = View.inflate(context, layoutId, null);
		this.iCallback = iCallback;
		setContentView(mRootView);
		setCanceledOnTouchOutside(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}

package cn.zalsafen.common.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.library.util.piano.PhoneUtils;

/**
 * Y is the caller's own subclass type, so the chained setters return that subclass without a cast
 * at the call site.
 */
public class PopupWindowWraps<Y extends PopupWindowWraps> {
	
	public PopupWindow mPopupWindow;
	public Context context;
	public DealPopwindowListener mCallback;
	public boolean needAlpha = false;
	
	
	public PopupWindowWraps(Activity activity) {
		this.context = activity;
		// A full-screen, focusable popup. The background drawable and outside-touchable settings
		// let a touch outside dismiss it.
		mPopupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		mPopupWindow.setFocusable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		mPopupWindow.setOutsideTouchable(true);
		// Dimming is on by default. The dismiss listener below restores full opacity, but only
		// while needAlpha is still true.
		alpha(true);
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                alphas(false);

            }
        });
	}
	
	/**
	 * 设置背景透明度
	 */
	public void alphas(boolean flag) {
		// context is always the Activity given to the constructor, so the cast holds. With
		// needAlpha false the call changes nothing in either direction.
		Window window = ((Activity) context).getWindow();
		if (needAlpha) {
	        if (flag) {
	            WindowManager.LayoutParams lp = window.getAttributes();
	            lp.alpha = 0.4f;
	            window.setAttributes(lp);
	        } else {
	            WindowManager.LayoutParams lp = window.getAttributes();
	            lp.alpha = 1f;
	            window.setAttributes(lp);
	        }
		}
    }
	
	
	
	/**
	 * 设置透明
	 * @param needAlpha
	 * @return
	 */
	public Y alpha(boolean needAlpha) {
		this.needAlpha = needAlpha;
		// Unchecked cast: it is correct only when Y is the runtime class of this object.
		return (Y) this;
	}
	
	
	
	/*
	 * 插入数据
	 */
	public Y fitDatas(int layoutId, DealPopwindowListener mCallback) {
		// onDeal runs right away with the new content view, so the listener can bind views before
		// shows is called. A null listener just sets the content.
		View mContentView = LayoutInflater.from(context).inflate(layoutId, null);
		mPopupWindow.setContentView(mContentView);
		this.mCallback = mCallback;
		if (this.mCallback != null) {
			this.mCallback.onDeal(mContentView, mPopupWindow);
		}
		return (Y) this;
	}



	/*
	 * 显示在视图窗口下方
	 * return
	 */
	public Y shows(View v) {
		// Example: screen height 1920, anchor height 120 and status bar 60 give a popup height of
		// 1740.
		alpha(true);
		/* 设置弹出式视图的高度=屏幕高度-视图高度-状态栏高度 */
		mPopupWindow.setHeight((PhoneUtils.getPhoneHeight(context))
				- v.getHeight() - PhoneUtils.getStatusBarHeight(context));
		mPopupWindow.showAsDropDown(v);
		return (Y) this;
	}
	
	/*
	 * 设置回调
	 */
	public Y setCallback(DealPopwindowListener mCallback) {
		// Only stores the listener; unlike fitDatas, it does not call onDeal.
		this.mCallback = mCallback;
		return (Y) this;
	}
	

	
	public interface  DealPopwindowListener {
		public void onDeal(View contentView, PopupWindow popupWindow);
	}



	public static void shows(Activity activity, View view) {
		PopupWindowWraps pWindowWraps = new PopupWindowWraps(activity);
	}
}

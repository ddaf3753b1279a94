/*
 * Shows a short or long text toast on the application context and keeps at most one alive: each
 * new message cancels the previous toast before making its own. Calls from threads other than
 * main, and content that Tools.isEmpty rejects, return without showing anything.
 */
package com.library.util.piano;

import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.library.R;
import com.library.host.HostHelper;

public class ToastUtil {

	/**
	 * Last toast shown; it is only touched on the main thread because makeToast returns early on
	 * any other thread.
	 */
	private static Toast TOAST;

    public static void show(String content) {
        showShort(content);
    }
    public static void showShort(String content) {
    	makeToast(false, content);
    }
    
	public static void makeToast(boolean isLong , String content) {
		//子线程Toast异常处理
		if (Looper.getMainLooper() != Looper.myLooper()) {
			return;
		}

		if (Tools.isEmpty(content)) {
			return;
		}

		// Cancelling first makes rapid calls replace the message instead of queueing behind it.
		if (TOAST != null) {
			TOAST.cancel();
			TOAST = null;
		}
		if(isLong) {
			 TOAST = Toast.makeText(HostHelper.getInstance().getAppContext(), content, Toast.LENGTH_LONG); 
		}else {
			 TOAST = Toast.makeText(HostHelper.getInstance().getAppContext(), content, Toast.LENGTH_SHORT); 
		}
		// Text toasts have no view from Android 11 (targetSdk 30) on; only a view is styled.
		if (TOAST.getView() != null) {
		TOAST.getView().setBackgroundResource(R.drawable.toast_bg);
		TextView view =  TOAST.getView().findViewById(android.R.id.message);
		view.setGravity(Gravity.CENTER);
		view.setTextColor(Color.WHITE);
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		}
		TOAST.setText(content);

		try{
			if (Looper.getMainLooper() == Looper.myLooper()) {
				TOAST.show();
			}
		}catch (Throwable e){
			e.printStackTrace();
		}
	}
	
	public static void showLong(String content) {
    	makeToast(true, content);
    }


	/**目录 提示*/
	public static void toastMessageCatalog(Context activity,String tips,String desc) {
		// Inflates its own layout on the given context and shows it centered, independent of
		// TOAST, so it neither cancels the text toasts nor is cancelled by them.
		View view  = LayoutInflater.from(activity).inflate(R.layout.toast_catalog, null );
		Toast toast = new Toast(activity);
		toast.setGravity(Gravity.CENTER, 0,0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(view);
		toast.show();
	}


}

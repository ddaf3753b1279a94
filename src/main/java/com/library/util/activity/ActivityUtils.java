/*
 * Starts activities from any Context. The class-based overloads put an optional string or
 * Serializable argument into a Bundle under BEAN and attach that bundle as extras to an explicit
 * intent. They then pass the intent to the Intent overload, which adds FLAG_ACTIVITY_NEW_TASK when
 * the context is not an Activity.
 */
package com.library.util.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;

/**
 * Android Activity跳转工具类
 */
public class ActivityUtils {

	/**
	 * Extra key under which the string or Serializable argument is stored.
	 */
	public static final String BEAN = "cn/zalsafen/common/bean";

	public static void launchActivity(final Context context, final Intent intent) {
		if (!(context instanceof Activity)) {
			// Starting an activity from a non-Activity context needs a new task; setFlags replaces
			// any flags already on the intent.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	public static void launchActivity(final Context context, final Class<?> cls) {
		// Passes an empty string, so the target still receives a BEAN extra.
		launchActivity(context, cls, "");
	}

	public static void launchActivity(final Context context, final Class<?> cls, final String args) {
		final Bundle bundle = new Bundle();
		bundle.putString(BEAN, args);
		launchActivity(context, cls, bundle);
	}

	public static void launchActivity(final Context context, final Class<?> cls, final Serializable args) {
		final Bundle bundle = new Bundle();
		bundle.putSerializable(BEAN, args);
		launchActivity(context, cls, bundle);
	}

	public static void launchActivity(final Context context, final Class<?> cls, Bundle bundle) {
		if (null == bundle) {
			bundle = new Bundle();
		}

		final Intent intent = new Intent();
		intent.setClass(context, cls);
		intent.putExtras(bundle);
		launchActivity(context, intent);
	}

	public static void launchActivityForResult(final Activity activity, final Class<?> cls, final int requestCode,
			Bundle bundle) {
		if (null == bundle) {
			bundle = new Bundle();
		}

		final Intent intent = new Intent();
		intent.setClass(activity, cls);
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, requestCode);
	}
}

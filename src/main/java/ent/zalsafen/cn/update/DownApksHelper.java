/*
 * Builds a broadcast-driven download trigger: the RecvCallBack handed to TaskDownApksImpl.of
 * reacts only to the actions START and RELOAD, reads a DownLoadBean from the key_down_apks extra
 * and starts a notification-backed download through DownLoadManager. RELOAD first cancels the
 * notification of the manager's current bean. One NotificationUtil is created per call and shared
 * by every download it triggers.
 */
package ent.zalsafen.cn.update;

import android.content.Context;
import android.content.Intent;

import broadcast.RecvCallBack;
import broadcast.TaskDownApksImpl;

import com.library.util.piano.Tools;
import com.vise.log.Logger;

import ent.zalsafen.cn.update.bean.DownLoadBean;

/**
 * 下载帮助工具类
 */
public class DownApksHelper {
	public static TaskDownApksImpl startWtach(Context mContext) {
		final Context context = mContext;
		final NotificationUtil util = new NotificationUtil(context);
		TaskDownApksImpl apksImpl = TaskDownApksImpl.of(context, new RecvCallBack() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				Logger.e("bug", "下载任务命中:" + action);
				if ("RELOAD".equals(action) || "START".equals(action)) {
					DownLoadBean bean = (DownLoadBean) intent.getSerializableExtra("key_down_apks");
					Tools.show("下载任务命中:" + bean);
					if ("RELOAD".equals(action)) {
						// Runs before the new download replaces the manager's bean, so it clears
						// the previous download's notification.
						DownLoadManager.getInstance().cancelNotify();
					}
					if (bean != null) {
						Logger.e("bug", "下载任务命中开始:" + action);
						DownLoadManager.downLoad(mContext, bean, util);
					}
				}
			}
		});
		return apksImpl;
	}
}

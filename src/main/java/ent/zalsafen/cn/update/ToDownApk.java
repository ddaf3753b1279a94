/*
 * Starts a download by sending the bean under the extra key "key_down_apks" in a
 * LocalBroadcastManager broadcast with action Status.START, which reaches only receivers
 * registered in this process.
 */
package ent.zalsafen.cn.update;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import ent.zalsafen.cn.update.bean.DownLoadBean;

public class ToDownApk {

    /**
     * 发送本地广播开始下载
     */
    public static void exec(Context context, DownLoadBean apks) {

        Intent intent = new Intent(Status.START);
        intent.putExtra("key_down_apks", apks);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void execII(Context context, DownLoadBean apks) {
    }
}

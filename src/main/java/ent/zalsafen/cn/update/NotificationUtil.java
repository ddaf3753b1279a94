/*
 * Shows and updates one custom-layout status-bar notification per download. Each notification is
 * cached in a map under the download's string id and posted under that id parsed as an int.
 * showNotification must run first for an id, because the progress, finish and failure methods look
 * the notification up in the map and do nothing when it is absent. Updates edit the cached
 * notification's RemoteViews in place and then re-post it. Cancelling removes the entry and raises
 * a shared flag that turns the next progress update into a no-op, and that call then clears the
 * flag.
 */
package ent.zalsafen.cn.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.library.common.Keys;

import ent.zalsafen.cn.update.bean.DownLoadBean;

import java.io.File;
import java.util.HashMap;

public class NotificationUtil implements Keys {

    private Context mContext;
    //通用图标
    private int defaultImg = R.drawable.img_placeholder_icon;

    //通知管理者
    private NotificationManager mNotificationManager = null;
    /**
     * Cached notifications keyed by the bean's id string; the same string goes through
     * Integer.parseInt for the system notification id, so ids must be decimal text.
     */
    private HashMap<String, Notification> mNotifications = null;
    /**
     * Set by cancelNotification and cleared by the next updataNotification call, which skips its
     * update while this is set.
     */
    private boolean immediatelyCancel = false;

    private NetWorkSpeedUtil mNetWorkSpeedUtil;

    public NotificationUtil(Context context) {
        this.mContext = context;
        mNotificationManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
        mNotifications = new HashMap<>();
        mNetWorkSpeedUtil = new NetWorkSpeedUtil(this.mContext);


    }



    public void showNotification(DownLoadBean bean) {
        try {
            Notification mNotify = mNotifications.get(bean.id);
            if (mNotify == null) { //首次下载
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this.mContext);
                RemoteViews views = new RemoteViews(mContext.getPackageName(), R.layout.wyhd_notifycation_layout);
                builder.setContent(views);
                builder.setWhen(System.currentTimeMillis());
                builder.setTicker(bean.appName + mContext.getResources().getString(R.string.Start_download));
                builder.setAutoCancel(true);
                builder.setSmallIcon(defaultImg);
                Intent intent = new Intent();
                PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, intent, Intent.FLAG_ACTIVITY_NEW_TASK);
                builder.setContentIntent(pendingIntent);
                // The text and icon are set on views after build(), and contentView is assigned
                // back so the posted notification and every later edit through mNotify.contentView
                // share this same RemoteViews.
                mNotify = builder.build();
                views.setTextViewText(R.id.download_file_tv, bean.appName);
                views.setImageViewResource(R.id.img, defaultImg);
                mNotify.contentView = views;
                // parseInt runs before the map put, so a non-numeric id throws into the catch
                // below and nothing is cached, leaving the later methods nothing to update.
                mNotificationManager.notify(Integer.parseInt(bean.getId()), mNotify);
                mNotifications.put(bean.id, mNotify);
            } else { //更新
                // This branch changes the cached ticker and title without calling notify, so the
                // change appears only when another method re-posts this notification.
                if (bean != null) {
                    mNotify.tickerText = bean.appName + mContext.getResources().getString(R.string.Start_download);
                    mNotify.contentView.setTextViewText(R.id.download_file_tv, bean.appName);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 取消通知
     */
    public synchronized void cancelNotification(int nNotificationId) {
        immediatelyCancel = true;
        // The int id is turned back into the map key with String.valueOf, so it matches only ids
        // in plain form: 7 removes "7" but not "07".
        mNotifications.remove(String.valueOf(nNotificationId));
        mNotificationManager.cancel(nNotificationId);

    }


    /**
     * Marks the download done with a full progress bar, success texts and a click action built
     * from the file at bean.path; the optional first path argument replaces the tip text.
     */
    public synchronized void downFinished(DownLoadBean bean, String... path) {
        try {


            Notification mNotify = mNotifications.get(bean.id);
            if(mNotify!=null) {
                mNotify.contentView.setTextViewText(R.id.download_speed_tv,mContext.getResources().getString( R.string.Click_Install));
                mNotify.contentView.setTextViewText(R.id.download_file_tv,mContext.getResources().getString( R.string.Download_Success));
                mNotify.contentView.setProgressBar(R.id.wyhd_download_probar, 100, 100, false);
                if (path != null&&path.length>0) {
                    mNotify.contentView.setTextViewText(R.id.download_tip_tv, path[0]);
                }
                Intent intent = InstallUtil.getFileIntent(new File(bean.path));

                // The current time truncated to int serves as the request code, so repeated calls
                // generally get distinct PendingIntents.
                PendingIntent pendingIntent = PendingIntent.getActivity(mContext,
                        (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
                mNotify.contentIntent = pendingIntent;
                mNotify.contentView.setOnClickFillInIntent(R.id.download_speed_tv, intent);
                mNotificationManager.notify(Integer.parseInt(bean.getId()), mNotify);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public synchronized void downFailed(DownLoadBean bean) {
        try {

            Notification mNotify = mNotifications.get(bean.id);
         if(mNotify!=null) {
             mNotify.contentView.setTextViewText(R.id.download_speed_tv,mContext.getResources().getString( R.string.RE_Download));
             mNotify.contentView.setTextViewText(R.id.download_file_tv,mContext.getResources().getString( R.string.Download_Failed));

             Intent intent = new Intent();
             intent.setAction(Status.RELOAD);
             intent.putExtra("key_down_apks", bean);

             PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext,
                     (int) System.currentTimeMillis(),intent,PendingIntent.FLAG_UPDATE_CURRENT);
             mNotify.contentView.setOnClickPendingIntent(R.id.download_speed_tv, pendingIntent);
             mNotificationManager.notify(Integer.parseInt(bean.getId()), mNotify);
         }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * peocess 0-100
     */
    public synchronized void updataNotification(String id, int peocess, String... speed ) {

        try {
            Notification mNotify = mNotifications.get(id);
            // An absent entry or a pending cancel both take the else branch, which clears the
            // flag, so exactly one update after cancelNotification is swallowed.
            if(null!=mNotify&&!immediatelyCancel){
                // The bar's maximum is fixed at 100, so peocess is a percentage: 45 fills 45 of
                // 100.
                mNotify.contentView.setProgressBar(R.id.wyhd_download_probar, 100, peocess, false);
                if(speed!=null&&speed.length>0){
                    mNotify.contentView.setTextViewText(R.id.download_tip_tv,speed[0]);
        }
                if(mNetWorkSpeedUtil!=null){
                    // The speed view shows NetWorkSpeedUtil's reading on every update, while the
                    // optional speed argument goes to the tip view.
                    mNotify.contentView.setTextViewText(R.id.download_speed_tv,mNetWorkSpeedUtil.displaySpeed());
                }
                mNotificationManager.notify(Integer.parseInt(id), mNotify);
            }else{
                immediatelyCancel=false;
            }
        } catch (Exception e) {
            immediatelyCancel=false;
            e.printStackTrace();
        }
    }
}

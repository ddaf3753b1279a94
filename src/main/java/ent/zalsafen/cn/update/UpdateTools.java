/*
 * Checks the server for a newer app version and, when one exists, shows a bottom dialog offering
 * to download it. All tryUpdate overloads funnel into the five-argument one, which posts to
 * "upgrade/upgrade" and passes a successful response to doUpdateLogical. That method stores the
 * server and installed version codes in static fields. It then either reports success through
 * CommonCallBackI when onlyNeedRusult is set, or opens the dialog when the server code is higher.
 * Tapping update builds a DownLoadBean and starts CompelUpdate, or, for a non-forced update
 * without permissions, posts an EventBus permission event instead.
 */
package ent.zalsafen.cn.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zalsafen.common.widget.BaseBottomDialogII;

import com.common.http.callback.HttpCallback;
import com.common.http.load.HttpLoader;
import com.library.common.Keys;
import com.library.util.EventBusUtils;
import com.library.util.FileUtil;
import com.library.util.piano.Tools;

import ent.zalsafen.cn.update.bean.DownLoadBean;
import ent.zalsafen.cn.update.bean.UpdateResp;

import me.jessyan.autosize.AutoSize;

import org.greenrobot.eventbus.EventBus;

import ss.com.reslib.ResLibConfig;
import ss.com.reslib.utils.CommonCallBackI;

/**
 * app更新逻辑拆分
 */
public  class UpdateTools {

    /**
     * Server version code from the latest successful check, reset to 1 when the reply's
     * version_code is not an integer.
     */
    public static int LATESTVERSION = 1;
    /**
     * Installed version code; keeps its previous value, initially 1, if the lookup throws.
     */
    public static int VERSION = 1;


    public static void tryUpdate(Context context) {
        tryUpdate(context,null,false,false);
    }

    public static void tryUpdate(Context context, boolean showTips) {
        tryUpdate(context,null,showTips,false);
    }

    public static void tryUpdate(Context context, HttpCallback<UpdateResp> callback) {
        tryUpdate(context, null, callback,false,false);
    }

    public static void tryUpdate(Context context, CommonCallBackI iCallback, boolean showTips, boolean onlyNeedRusult) {
        tryUpdate(context, iCallback, null,showTips,onlyNeedRusult);
    }

    /**
     * The optional HttpCallback sees the raw outcome before any update logic runs; on error,
     * iCallback is told false only in result-only mode.
     */
    public static void tryUpdate(final Context mContext, final CommonCallBackI iCallback,final HttpCallback<UpdateResp> callback,  final boolean showTips,final boolean onlyNeedRusult) {
        HttpLoader.getInstance().post("upgrade/upgrade", null, new HttpCallback<UpdateResp>() {
            @Override
            public void onError(int code, Throwable error) {
                if (callback != null) {
                    callback.onError(code, error);
                }
                if (onlyNeedRusult&&iCallback!=null){
                    iCallback.doCallback(false);
                }
            }

            @Override
            public void onSuccess(UpdateResp upDateResponse) {
                if (callback != null) {
                    callback.onSuccess(upDateResponse);
                }
                doUpdateLogical(upDateResponse,showTips,mContext,iCallback,onlyNeedRusult);
            }
        });


    }

    public static void tryUpdate(Context context, HttpCallback<UpdateResp> callback, CommonCallBackI iCallback, boolean showTips) {
        tryUpdate(context, iCallback, callback,showTips,false);
    }




    private static void doUpdateLogical(UpdateResp resp, boolean showTips, final Context mContext,final CommonCallBackI iCallback,final boolean onlyNeedRusult) {
        String verCode = resp.version_code;
        try {
            // For example "12" gives 12, while "1.2" fails and gives 1, which never exceeds an
            // installed code of 1 or more, so no dialog appears.
            LATESTVERSION = Integer.parseInt(verCode);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            LATESTVERSION = 1;
        }
        try {
            VERSION = ResLibConfig.getVersionCode(mContext);
        }catch (Exception e){

        }
        int curVer = VERSION;
        int latestVer = LATESTVERSION;
        // Result-only mode reports true whenever the request succeeded, whether or not a newer
        // version exists, and returns before any Context checks.
        if (onlyNeedRusult){
            if (iCallback!=null){
                iCallback.doCallback(true);
            }
            return;
        }
        // mContext must be an Activity, since it is cast here and again for AutoSize; a finishing
        // Activity gets no dialog.
        if (mContext!=null&&((Activity) mContext).isFinishing()) {
            return;
        }
        if (mContext==null) {
            return;
        }
        // Only a strictly higher server code shows the dialog: installed 5 with server 5 returns,
        // while server 6 continues.
        if (latestVer <= curVer) {
            return;
        }
        updateLogical(resp,mContext);
    }

    private static void doUpdateLogical(UpdateResp resp, boolean showTips, final Context mContext) {
        doUpdateLogical(resp,showTips,mContext,null,false);
    }

    private static void updateLogical(final UpdateResp data, final Context mContext) {
        // Adapts the Activity's density to a 375-unit-wide design before the dialog layout is
        // inflated.
        AutoSize.autoConvertDensity((Activity) mContext,375,true);

        BaseBottomDialogII.getInstance()
                .asBottom(false)
                .asNoCancel(true)
                .asAdjust(true)
                .setHasAnim(false)
                .setListener(new BaseBottomDialogII.DealListener() {
                    @Override
                    public void onDeal(View v, final Dialog dialog) {

                        // onDeal receives the root view inflated from R.layout.update_layout
                        // together with the dialog, and binds each control here.
                        ImageView ivClose = v.findViewById(R.id.iv_close);
                        TextView tvVnnumber = v.findViewById(R.id.tv_vnnumber);
                        TextView tvContent = v.findViewById(R.id.tv_content);
                        TextView tvUpdates = v.findViewById(R.id.tv_updates);
                        TextView tvCancelUpdates = v.findViewById(R.id.tv_cancel_updates);
                        ivClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();

                            }
                        });
                        tvUpdates.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                String apkName=mContext.getResources().getString(R.string.app_name)+".apk";
                                String downloadDir = FileUtil.getDownloadDir(mContext);
                                // Every update download uses the fixed id "1" and an apk named
                                // after the app, placed in FileUtil's download directory.
                                final DownLoadBean apk = new DownLoadBean("1", apkName, data.downurl, 0, 0, downloadDir);
                                // A forced update opens CompelUpdate without checking permissions;
                                // otherwise, when permissions are missing, an EventBus event
                                // tagged Keys.KEY_CMD_PERMISSION carries the bean instead of the
                                // download starting.
                                if(data.isForceUpdate()){
                                    new CompelUpdate(mContext,apk).show();
                                }else {
                                    if (Tools.hasPermissions(mContext)) {
                                        new CompelUpdate(mContext,apk).show();
                                    } else {
                                        EventBus.getDefault().post(new EventBusUtils.Events<>(apk, "key_down_apks", Keys.KEY_CMD_PERMISSION));
                                    }
                                }
                            }
                        });


                        String[] verCode = {"1","2"};
                        tvVnnumber.setVisibility(View.VISIBLE);
                        tvVnnumber.setText("版本"+data.version_code+"更新");
                        tvContent.setText(data.content);

                        // Forced updates hide both the close icon and the cancel text; otherwise
                        // the close icon is shown and the cancel text keeps its layout visibility.
                        if (data.isForceUpdate()) {
                            ivClose.setVisibility(View.GONE);
                            tvCancelUpdates.setVisibility(View.GONE);
                        } else {
                            ivClose.setVisibility(View.VISIBLE);
                        }
                        tvCancelUpdates.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                    }
                }).show(mContext, R.layout.update_layout);

    }


}

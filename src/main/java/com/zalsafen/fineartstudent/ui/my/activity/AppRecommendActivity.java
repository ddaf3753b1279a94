/*
 * Shows a recommendation page whose background image URL comes from the presenter, and lets the
 * user share that image or save it to the device. setViewsValue asks the presenter for data.
 * getDataCallback then stores the URL in bgUrl and loads it into iv_bg. Every share or save action
 * reads bgUrl, so those actions do nothing useful until the callback has delivered a non-empty
 * URL. Saving first checks storage permissions and asks for them through RxPermissions if they are
 * missing. It then downloads the file into the DCIM Camera folder and asks the media scanner to
 * index it.
 */
package com.zalsafen.fineartstudent.ui.my.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.ui.activity.BaseActivity;
import com.base.ui.presenter.Presenter;
import com.library.log.LogUtils;
import com.library.util.FileUtil;
import com.library.util.glide.ImageLoader;
import com.library.util.piano.ToastUtil;
import com.zalsafen.fineartstudent.R;
import com.zalsafen.fineartstudent.download.DownloadUtil;
import com.zalsafen.fineartstudent.ui.my.contract.IAppRecommendContract;
import com.zalsafen.fineartstudent.ui.my.presenter.AppRecommendPresenter;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;

import lib.comm.umengs.ShareWrap;
import lib.comm.umengs.bean.ShareDomains;

@Presenter(AppRecommendPresenter.class)
public class AppRecommendActivity extends BaseActivity<IAppRecommendContract.IPresenter> implements IAppRecommendContract.IView {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;

    /*背景图*/
    private String bgUrl;


    @Override
    public int getContentViewRsId() {
        return R.layout.activity_app_recommend;
    }

    /**
     * Handles clicks from the two listeners registered in initListener: back closes the screen and
     * share opens the bottom dialog.
     */
    @Override
    public void onClickDispatch(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                showShareDiglog(mContext);
                break;
            default:
        }
    }


    @Override
    public void init() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        iv_share.setOnClickListener(this);
    }

    /**
     * The presenter null check avoids a crash if no presenter is attached. The loaded URL comes
     * back asynchronously through getDataCallback.
     */
    @Override
    public void setViewsValue() {
        if (getPresenter() != null) {
            getPresenter().getData();
        }
    }

    /**
     * Builds a bottom-anchored dialog from dialog_app_recommend and shows it. It has four actions:
     * save to album, two share targets through ShareWrap, and cancel. Every action dismisses the
     * dialog after it runs. Both share actions pass bgUrl and are skipped silently while it is
     * empty.
     */
    public void showShareDiglog(final Context context) {
        ShareDomains shareDomains = new ShareDomains();
        shareDomains.url = "https://www.baidu.com";
        shareDomains.title = "彩跃未来";
        shareDomains.desc = "一个教你画画的app";
        shareDomains.pic = "图片地址";
        shareDomains.showType = 1;
        View contentView = View.inflate(context, R.layout.dialog_app_recommend, null);
        final Dialog dialog = new Dialog(context, R.style.BaseDialogTheme);
        dialog.setContentView(contentView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);//放于底部
        dialogWindow.setWindowAnimations(R.style.custom_dialog_bottom_animstyle);//设置窗口弹出动画
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        TextView sex_cancle = (TextView) dialog.findViewById(R.id.sex_cancle);
        TextView we_friend = (TextView) dialog.findViewById(R.id.we_friend);
        TextView wet_chat = (TextView) dialog.findViewById(R.id.wet_chat);

        TextView tv_save_album = (TextView) dialog.findViewById(R.id.tv_save_album);
        tv_save_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When permissions are missing, the save does not run here. It runs later from the
                // permission callback in applyPermission, after this dialog has already been
                // dismissed.
                if (checkPermission()) {
                    savePictureUrl();
                } else {
                    applyPermission();
                }

                dialog.dismiss();
            }
        });
        we_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(bgUrl))
                    ShareWrap.shareWxCircleImg(mContext, bgUrl);
                dialog.dismiss();
            }
        });
        wet_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(bgUrl))
                    ShareWrap.shareWxImg(mContext, bgUrl);
                dialog.dismiss();
            }
        });
        sex_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }


    private void savePictureUrl() {

        // With no URL yet, shows the load_url_is_empty string as a toast instead of building a
        // file path from a null bgUrl.
        if (TextUtils.isEmpty(bgUrl)) {
            ToastUtil.showShort(getResources().getString(R.string.load_url_is_empty));
        } else {
            loadSource();
        }
    }


    //获取存储本地的目录路径
    private String getSaveDir() {
        StringBuffer s = new StringBuffer();
        // Uses external storage when FileUtil.checkSDCard reports a card, otherwise the system
        // root directory. Both branches end with the same subfolder and a trailing slash.
        if (FileUtil.checkSDCard()) {
            s.append(Environment.getExternalStorageDirectory() + "/natureSoundSource/");
        } else {
            s.append(Environment.getRootDirectory().getPath() + "/natureSoundSource/");
        }
        return s.toString();
    }

    //从url中获取文件名
    private String getNameFromUrl(String s) {

        return s.substring(s.lastIndexOf("/") + 1);
    }


    private void savePictureDrawable() {
    }

    /**
     * 保存图片
     */
    private void loadSource() {
        // The target is DCIM/Camera plus the file name from the URL. A file already present under
        // that name counts as saved, so the download is skipped with a toast.
        String filename = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + "Camera" + File.separator + getNameFromUrl(bgUrl);
        String filepath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + "Camera";
        File sp = new File(filename);
        if (sp.exists()) {
            ToastUtil.showShort("图片已保存");
            return;
        }
        ToastUtil.showShort("正在保存，请稍候...");
        // On success, the saved path is broadcast with MEDIA_SCANNER_SCAN_FILE so gallery apps can
        // list the image. Progress updates are ignored.
        DownloadUtil.getInstance().download(bgUrl, filepath, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String path) {
                Log.e("下载", "下载成功:" + path);
                ToastUtil.showShort("保存成功");
                AppRecommendActivity.this.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(path))));
            }

            @Override
            public void onDownloading(int progress) {
            }

            @Override
            public void onDownloadFailed(Object... args) {
                // Logs the first extra argument when any are passed. Either way the user only sees
                // a generic failure toast.
                if (args != null) {
                    Log.e("下载", "下载失败" + args[0].toString());
                } else {
                    Log.e("下载", "下载失败");
                }
                ToastUtil.showShort("保存失败");
            }
        });
    }

    /**
     * Below Android 6.0 (API 23), permissions are granted at install, so this returns true. From
     * that level on, both external-storage read and write must be granted at runtime.
     */
    private boolean checkPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            return ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
    }

    private void applyPermission() {
        // requestEach emits one Permission result per requested name, so onNext below runs once
        // for each of the three.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.requestEach(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE).
                subscribe(new Observer<Permission>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Permission permission) {
                        // onNext fires once per requested permission; only a granted storage
                        // write starts the save.
                        if (permission.granted && Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission.name)) {
                            savePictureUrl();
                        }
                    }

                    // Errors from the request stream are only logged, and the save is not retried.
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e(e.toString());
                    }

                    @Override
                    public void onComplete() {
                        LogUtils.e("请求权限完成了");
                    }
                });
    }


    /**
     * A null or empty URL is ignored, which keeps any earlier bgUrl and image in place. Otherwise
     * the URL becomes the source for sharing and saving and is loaded into iv_bg via ImageLoader.
     */
    @Override
    public void getDataCallback(String url) {
        if (!TextUtils.isEmpty(url)) {
            bgUrl = url;
            ImageLoader.loadImage(iv_bg, url);
        }
    }
}

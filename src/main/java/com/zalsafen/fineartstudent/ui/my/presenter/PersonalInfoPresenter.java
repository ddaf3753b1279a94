/*
 * Drives the personal-info screen through three separate server requests: loading the profile,
 * uploading a new avatar image, and saving edited profile fields. Each method shows the view's
 * loading dialog, posts to an endpoint through the shared HttpLoader, and hands the result to a
 * matching view callback. Every callback checks getView() first, because the view may have
 * detached while the request ran. Avatar upload has two stages: a storage request returns
 * temporary OSS credentials, and those are used to push the local file to object storage. Only the
 * generated object name is reported back to the view.
 */
package com.zalsafen.fineartstudent.ui.my.presenter;

import android.content.Context;

import com.base.ui.presenter.AbsBasePresenter;
import com.common.http.callback.HttpCallback;
import com.common.http.load.HttpLoader;
import com.common.http.util.FileUtils;
import com.library.util.AliYunOssUploadOrDownFileConfig;
import com.zalsafen.fineartstudent.bean.resp.PersonalInfoResp;
import com.zalsafen.fineartstudent.ui.my.contract.IPersonalInfoContract;

import ent.zalsafen.cn.registers.bean.resp.MyResp;
import ent.zalsafen.cn.registers.bean.resp.OssInfoBean;

import java.util.HashMap;
import java.util.Map;

public class PersonalInfoPresenter extends AbsBasePresenter<IPersonalInfoContract.IView> implements IPersonalInfoContract.IPresenter {

    @Override
    public void getData() {
        if (getView() != null) {
            getView().showLoadingDialog();
        }
        // No request body is sent; the response is parsed as PersonalInfoResp and passed unchanged
        // to getDataCallback.
        HttpLoader.getInstance().post("login-exit/info",null, new HttpCallback<PersonalInfoResp>() {
            @Override public void onError(int err_code, Throwable e) {
                // The toast reads its text from the Throwable, so both the toast and the hiding of
                // the dialog depend on it being non-null.
                if (getView() != null && e != null) {
                    getView().showToast(e.getMessage(), true);
                    getView().hideLoadingDialog();
                }
            }

            @Override public void onSuccess(PersonalInfoResp data) {
                if (getView() != null) {
                    getView().getDataCallback(data);
                    getView().hideLoadingDialog();
                }
            }
        });
    }

    /**
     * 上传头像
     * */
    @Override
    public void uploadAvatar(String url, Context mContext){
        if (getView() != null) {
            getView().showLoadingDialog();
        }
        // The storage endpoint returns an OssInfoBean carrying the key pair, security token, host,
        // bucket name and target path that the upload below needs.
        HttpLoader.getInstance().post("system/storage",null, new HttpCallback<OssInfoBean>() {
            @Override public void onError(int err_code, Throwable e) {
                if (getView() != null && e != null) {
                    getView().showToast(e.getMessage(), true);
                    getView().hideLoadingDialog();
                }
            }

            @Override public void onSuccess(OssInfoBean data) {
                // The object name is the current millisecond time, a dot, and whatever
                // FileUtils.getFileType returns for url; at time 1234 with a result of "png" the
                // name is "1234.png".
                String fileName = System.currentTimeMillis()+"."+ FileUtils.getFileType(url);
                // The shared OSS helper is initialised with the fresh credentials, then given its
                // listener, and only then asked to upload, so the result reaches the listener
                // registered for this upload.
                AliYunOssUploadOrDownFileConfig.getInstance(mContext).initOss(data.getAccessKeyId(),data.getAccessKeySecret(),data.getSecurityToken(),data.getHost());
                AliYunOssUploadOrDownFileConfig.getInstance(mContext).setOnUploadFile(new AliYunOssUploadOrDownFileConfig.OnUploadFile() {
                    @Override
                    public void onUploadFileSuccess(String path) {
                        if (getView() != null) {
                            // The view receives the locally generated fileName, not the path
                            // argument reported by the uploader.
                            getView().uploadAvatarCallback(fileName);
                            getView().showLoadingDialog();
                        }
                    }

                    @Override
                    public void onUploadFileFailed(String msg) {
                        if (getView() != null) {
                            getView().hideLoadingDialog();
                        }
                    }

                    @Override
                    public void onUploadProgress(long value, long total) {

                    }
                });
                // Uploads the local file at url into the given bucket under filePath with the
                // generated name; the outcome arrives through the listener set above.
                AliYunOssUploadOrDownFileConfig.getInstance(mContext).uploadFile(data.getBucketName(),fileName,url,data.getFilePath());

            }
        });
    }

    @Override
    public void updateUserInfo(String headImg, String nickname, String age, String sex){
        // All four keys are always put, so a null argument is sent as a null value rather than
        // leaving the key out.
        Map<String,Object> map = new HashMap<>();
        map.put("head_img",headImg);
        map.put("nickname",nickname);
        map.put("age",age);
        map.put("sex",sex);
        if (getView() != null) {
            getView().showLoadingDialog();
        }
        // The response is parsed as MyResp and forwarded to updateUserInfoCallback before the
        // dialog is hidden.
        HttpLoader.getInstance().post("login-exit/user-update",map, new HttpCallback<MyResp>() {
            @Override public void onError(int err_code, Throwable e) {
                if (getView() != null && e != null) {
                    getView().showToast(e.getMessage(), true);
                    getView().hideLoadingDialog();
                }
            }

            @Override public void onSuccess(MyResp data) {
                if (getView() != null) {
                    getView().updateUserInfoCallback(data);
                    getView().hideLoadingDialog();
                }
            }
        });
    }
}

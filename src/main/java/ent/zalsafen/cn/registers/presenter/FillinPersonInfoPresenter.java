/*
 * Handles the profile form's two server tasks: uploading an avatar and saving profile fields. The
 * avatar upload runs in sequence. First, system/storage returns storage credentials, and those
 * initialise the shared AliYunOssUploadOrDownFileConfig helper. Then an upload listener is set,
 * and only after that is the file uploaded under a generated name. The profile update posts head
 * image, nickname, age and sex, and passes the returned MyResp to the view.
 */
package ent.zalsafen.cn.registers.presenter;

import android.content.Context;

import com.base.ui.presenter.AbsBasePresenter;
import com.common.http.callback.HttpCallback;
import com.common.http.load.HttpLoader;
import com.common.http.util.FileUtils;
import com.library.util.AliYunOssUploadOrDownFileConfig;

import ent.zalsafen.cn.registers.bean.resp.MyResp;
import ent.zalsafen.cn.registers.bean.resp.OssInfoBean;
import ent.zalsafen.cn.registers.contract.IFillinPersonInfoContract;

import java.util.HashMap;
import java.util.Map;

public class FillinPersonInfoPresenter extends AbsBasePresenter<IFillinPersonInfoContract.IView> implements IFillinPersonInfoContract.IPresenter {
    @Override
    public void uploadAvatar(final String filePath, final Context mContext) {
        // The credentials request is posted with no parameters.
        HttpLoader.getInstance().post("system/storage", null, new HttpCallback<OssInfoBean>() {
            @Override
            public void onError(int code, Throwable error) {
                // The loading dialog is hidden here and on upload failure, but not on upload
                // success, where uploadAvatarCallback leaves it to the view.
                if (getView() != null && error != null) {
                    getView().showToast(error.getMessage(), true);
                    getView().hideLoadingDialog();
                }
            }

            @Override
            public void onSuccess(OssInfoBean ossInfoBean) {
                // The remote name is the current time in milliseconds, a dot, and the file type
                // that FileUtils reports for the local path.
                final String fileName = System.currentTimeMillis() + "." + FileUtils.getFileType(filePath);
                //阿里云上传，先初始化，才能使用
                AliYunOssUploadOrDownFileConfig.getInstance(mContext).initOss(ossInfoBean.getAccessKeyId(), ossInfoBean.getAccessKeySecret(), ossInfoBean.getSecurityToken(), ossInfoBean.getHost());
                AliYunOssUploadOrDownFileConfig.getInstance(mContext).setOnUploadFile(new AliYunOssUploadOrDownFileConfig.OnUploadFile() {
                    @Override
                    public void onUploadFileSuccess(String serverPath) {
                        if (getView() != null) {
                            // The view receives the generated name, not the serverPath the helper
                            // reports.
                            getView().uploadAvatarCallback(fileName);
                        }
                    }

                    @Override
                    public void onUploadFileFailed(String serverPath) {
                        if (getView() != null) {
                            getView().hideLoadingDialog();
                        }
                    }

                    @Override
                    public void onUploadProgress(long currentSize, long maxSize) {
                    }
                });
                // The bucket and remote path both come from the storage response; the local file
                // at filePath is sent under fileName.
                AliYunOssUploadOrDownFileConfig.getInstance(mContext).uploadFile(ossInfoBean.getBucketName(), fileName, filePath, ossInfoBean.getFilePath());
            }
        });
    }

    @Override
    public void updateUserInfo(String headImg, String nickname, String age, String sex) {
        Map<String, Object> params = new HashMap<>();
        params.put("head_img", headImg);
        params.put("nickname", nickname);
        params.put("age", age);
        params.put("sex", sex);
        HttpLoader.getInstance().post("login-exit/user-update", params, new HttpCallback<MyResp>() {
            @Override
            public void onError(int code, Throwable error) {
                if (getView() != null && error != null) {
                    getView().showToast(error.getMessage(), true);
                }
            }

            @Override
            public void onSuccess(MyResp myResp) {
                if (getView() != null) {
                    getView().updateUserInfoCallback(myResp);
                }
            }
        });
    }
}

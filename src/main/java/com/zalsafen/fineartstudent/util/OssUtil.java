/*
 * Uploads an image file to Alibaba Cloud OSS through AliYunOssUploadOrDownFileConfig. When the
 * storage upload reports success, it posts the image's name, stored file name, MD5, size and a
 * timestamp to the "cloud-album-img/upload" endpoint. The work starts on a network thread from
 * ThreadManager. The caller hears about results only through InCallback, whose progress, error and
 * success methods are called from the upload and HTTP callbacks.
 */
package com.zalsafen.fineartstudent.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.common.http.callback.HttpCallback;
import com.common.http.load.HttpLoader;
import com.library.util.piano.ToastUtil;
import com.zalsafen.fineartstudent.bean.OssKeyBean;
import com.zalsafen.fineartstudent.manager.ThreadManager;

import java.util.HashMap;
import java.util.Map;

public class OssUtil {

    public static final String TAG = "OssUtil";

    public static void uploadUserAvatarImage(final Context context, final String realPath, final String imgName, final String imgMd5, final String imgSize, final InCallback inCallback) {
        ThreadManager.executeOnNetWorkThread(new Runnable() {
            @Override
            public void run() {
                try{
                    final OssKeyBean keybean = new OssKeyBean();
                    keybean.setOSS_ACCESS_KEY_SECRET("YOUR_OSS_ACCESS_KEY_SECRET");
                    keybean.setOSS_ACCESS_KEYID("YOUR_OSS_ACCESS_KEY_ID");
                    keybean.setOSS_BUCKET("change-machine-test");
                    keybean.setOSS_ENDPOINT("https://oss-cn-beijing.aliyuncs.com");
                    String suffux = FileUtils.getFileSuffix(realPath);
                    // The stored name is the current time in milliseconds plus the source file's
                    // suffix. For example, 1234 and ".jpg" give "1234.jpg", stored under the
                    // object key "album/1234.jpg".
                    final String fileName = System.currentTimeMillis() + suffux;
                    AliYunOssUploadOrDownFileConfig.getInstance(context).initOss(keybean.getOSS_ACCESS_KEYID(), keybean.getOSS_ACCESS_KEY_SECRET(), "", keybean.getOSS_ENDPOINT());
                    AliYunOssUploadOrDownFileConfig.getInstance(context).uploadFile(keybean.getOSS_BUCKET(), "album/" + fileName, realPath, fileName, 1);
                    AliYunOssUploadOrDownFileConfig.getInstance(context).setOnUploadFile(new AliYunOssUploadOrDownFileConfig.OnUploadFile() {
                        @Override
                        public void onUploadFileSuccess(String name) {
                            // An empty name skips the server call, and in that case InCallback
                            // receives neither success nor error.
                            if (TextUtils.isEmpty(name)) {
                                return;
                            }
                            Log.e(TAG, fileName + "<============================>" + name);
                            // setUpload gets fileName, the generated name, not the name passed
                            // back by the upload.
                            setUpload(imgName, fileName, imgMd5, imgSize, inCallback);
                        }

                        @Override
                        public void onUploadFileFailed(String msg) {
                            Log.e(TAG, "<============================>" + msg);
                            ToastUtil.showShort("上传失败");
                            inCallback.error(msg);
                        }

                        @Override
                        public void onUploadProgress(PutObjectRequest request, long currentSize, long totalSize) {
                            inCallback.progress(request, currentSize, totalSize);
                        }
                    });
                }catch (Throwable e){
                    // A throwable raised while setting up the upload is only printed, so
                    // InCallback is not told about it.
                    e.printStackTrace();
                }

            }
        });
    }

    public static void setUpload(String imgName, final String fileName, String imgMd5, String imgSize, final InCallback inCallback) {
        Map<String, Object> map = new HashMap<>();
        // The request has a single form field "data" whose value is a JSON object built by string
        // concatenation. imgSize and the formatted time are trimmed; the other values go in as
        // given.
        map.put("data", "{\"img_name\": \"" + imgName + "\", \"img_url\": \"" + fileName + "\",\"img_md5\": \"" + imgMd5 + "\",\"img_size\": \"" + imgSize.trim()
                + "\",\"img_time\": \"" + DateUtils.stampToDate(System.currentTimeMillis() + "").trim() + "\"}");
        HttpLoader.getInstance().post("cloud-album-img/upload", map, new HttpCallback<String>() {
            @Override
            public void onError(int code, Throwable error) {
                // Throwable.getMessage() may be null, so InCallback.error can receive null here.
                inCallback.error(error.getMessage());
            }

            @Override
            public void onSuccess(String data) {
                Log.e("","");
                inCallback.success(data);
            }
        });
    }


}

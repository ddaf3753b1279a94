/*
 * Process-wide uploader: initOss builds an OSS client from temporary STS credentials, and
 * uploadFile then puts a local file under a bucket key and reports progress, the object's public
 * URL or an error to one shared listener. SDK callbacks arrive off the main thread, so each result
 * is posted to a main-looper handler, and the listener is read at delivery time.
 */
package com.library.util;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

/**
 * Uploads a local file to OSS with the STS credentials the backend hands out (system/storage).
 * Results reach the OnUploadFile listener on the main thread.
 */
public class AliYunOssUploadOrDownFileConfig {

    public interface OnUploadFile {
        void onUploadFileSuccess(String serverPath);

        void onUploadFileFailed(String msg);

        void onUploadProgress(long currentSize, long maxSize);
    }

    private static AliYunOssUploadOrDownFileConfig sInstance;
    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OSS mOss;
    private OnUploadFile mOnUploadFile;

    private AliYunOssUploadOrDownFileConfig(Context ctx) {
        // Keeps the application context, so the singleton holds no activity.
        mContext = ctx.getApplicationContext();
    }

    public static synchronized AliYunOssUploadOrDownFileConfig getInstance(Context ctx) {
        // Created on first call; the context passed on later calls is ignored.
        if (sInstance == null) sInstance = new AliYunOssUploadOrDownFileConfig(ctx);
        return sInstance;
    }

    /**
     * Must run before uploadFile, which uses mOss; calling it again replaces the client.
     */
    public void initOss(String accessKeyId, String accessKeySecret, String securityToken, String endpoint) {
        ClientConfiguration conf = new ClientConfiguration();
        // Passes the host and port part of the endpoint URI to the client configuration.
        conf.setIpWithHeader(Uri.parse(endpoint).getAuthority());
        mOss = new OSSClient(mContext, endpoint, new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken), conf);
    }

    public void setOnUploadFile(OnUploadFile onUploadFile) {
        // One listener serves all uploads: replacing it redirects callbacks of uploads still
        // running, and null silences them.
        mOnUploadFile = onUploadFile;
    }

    /**
     * Uploads localPath as ossDir/objectName into bucket.
     */
    public void uploadFile(final String bucket, String objectName, String localPath, String ossDir) {
        // Joins directory and name with exactly one slash: directory img or img/ with a.png gives
        // img/a.png, and an empty directory gives a.png.
        final String key = TextUtils.isEmpty(ossDir) ? objectName : ossDir.endsWith("/") ? ossDir + objectName : ossDir + "/" + objectName;
        PutObjectRequest put = new PutObjectRequest(bucket, key, localPath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, final long current, final long total) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mOnUploadFile != null) mOnUploadFile.onUploadProgress(current, total);
                    }
                });
            }
        });
        mOss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Built from bucket and key only after the put has succeeded.
                final String url = mOss.presignPublicObjectURL(bucket, key);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mOnUploadFile != null) mOnUploadFile.onUploadFileSuccess(url);
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException ce, ServiceException se) {
                // The service error's raw message wins over the client error; with neither, a
                // fixed text is used.
                final String msg = se != null ? se.getRawMessage() : ce != null ? ce.getMessage() : "upload failed";
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mOnUploadFile != null) mOnUploadFile.onUploadFileFailed(msg);
                    }
                });
            }
        });
    }
}

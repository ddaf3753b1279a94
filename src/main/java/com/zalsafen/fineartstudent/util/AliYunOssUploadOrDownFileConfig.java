/*
 * Uploads local files to an OSS bucket through one shared instance and passes progress, success
 * and failure to a single listener. getInstance creates the object once and keeps the application
 * context. initOss must run before uploadFile, because uploadFile uses the client that only
 * initOss sets. uploadFile attaches a progress callback and starts an asynchronous put. Each
 * callback reads mOnUploadFile when it fires, so a listener set later also receives events from
 * uploads already running.
 */
package com.zalsafen.fineartstudent.util;

import android.content.Context;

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
 * Uploads a local file to an OSS bucket and reports to the one OnUploadFile listener.
 */
public class AliYunOssUploadOrDownFileConfig {

    /**
     * Lazily created by getInstance and then kept for the life of the process.
     */
    private static AliYunOssUploadOrDownFileConfig instance;
    private final Context mContext;
    private OSS mOss;
    private OnUploadFile mOnUploadFile;

    private AliYunOssUploadOrDownFileConfig(Context context) {
        // Keeps the application context when there is one, so the static instance does not hold an
        // Activity after it closes.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance. The context
     * passed on any later call is ignored.
     */
    public static synchronized AliYunOssUploadOrDownFileConfig getInstance(Context context) {
        if (instance == null) {
            instance = new AliYunOssUploadOrDownFileConfig(context);
        }
        return instance;
    }

    public void initOss(String accessKeyId, String accessKeySecret, String securityToken, String endpoint) {
        // Each call builds a new client from the STS triple, and uploads started afterwards use
        // it.
        mOss = new OSSClient(mContext, endpoint, new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken));
    }

    /**
     * On success the listener gets fileName.
     */
    public void uploadFile(String bucketName, String objectKey, String localPath, final String fileName, int type) {
        PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, localPath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                if (mOnUploadFile != null) {
                    mOnUploadFile.onUploadProgress(request, currentSize, totalSize);
                }
            }
        });
        // Returns at once, and the result arrives later through the two callbacks below.
        mOss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                if (mOnUploadFile != null) {
                    mOnUploadFile.onUploadFileSuccess(fileName);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                if (mOnUploadFile != null) {
                    // When both exceptions are set, the client exception is reported. When neither
                    // is set, the message is an empty string.
                    Exception e = clientException != null ? clientException : serviceException;
                    mOnUploadFile.onUploadFileFailed(e != null ? e.getMessage() : "");
                }
            }
        });
    }

    public void setOnUploadFile(OnUploadFile onUploadFile) {
        mOnUploadFile = onUploadFile;
    }

    public interface OnUploadFile {
        void onUploadFileSuccess(String name);

        void onUploadFileFailed(String msg);

        void onUploadProgress(PutObjectRequest request, long currentSize, long totalSize);
    }
}

/*
 * OkHttp callback that streams the response body into a file in FileUtil's download directory and
 * posts failure, per-chunk progress and the saved path to the listener through a main-looper
 * handler.
 */
package com.common.http.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.library.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Writes a download into the app's download folder and reports progress on the main thread.
 */
public class DownloadCallback implements Callback {
    private final Context mContext;
    private final IOnDownloadListener mListener;
    private final String mFileName;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public DownloadCallback(Context context, IOnDownloadListener listener, String fileName) {
        mContext = context;
        mListener = listener;
        mFileName = fileName;
    }

    @Override
    public void onFailure(Call call, final IOException e) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mListener.onDownloadFailed(e);
            }
        });
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Without a given name the last URL path segment is used, e.g. a request for
        // /files/app.apk saves as app.apk.
        String name = TextUtils.isEmpty(mFileName) ? response.request().url().pathSegments()
                .get(response.request().url().pathSize() - 1) : mFileName;
        final File file = new File(FileUtil.getDownloadDir(mContext), name);
        // try-with-resources closes the body stream and the file on both the success and error
        // paths.
        try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
            // contentLength is -1 when unknown, and the percentage is then reported as 0.
            final long total = response.body().contentLength();
            long cur = 0;
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
                cur += n;
                // Copied to a final local for the posted Runnable; one post goes out per 8 KB
                // read, e.g. 8192 of 40960 bytes reports 20.
                final long c = cur;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mListener.onDownloadProgress(c, total, total > 0 ? (int) (c * 100 / total) : 0);
                    }
                });
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.onDownloadSuccess(file.getAbsolutePath());
                }
            });
        } catch (IOException e) {
            // Read, write and HTTP status errors reach the listener through the same main-thread
            // failure path.
            onFailure(call, e);
        }
    }
}

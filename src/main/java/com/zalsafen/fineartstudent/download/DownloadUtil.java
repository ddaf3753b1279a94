/*
 * Streams the body of an HTTP GET to a file on OkHttp's background thread and reports progress,
 * success or failure back through a Handler bound to the main looper. One lazily created instance
 * shares a single OkHttpClient across all downloads. The file name comes from the url, the folder
 * is created if it is absent, and each chunk written posts a progress percent before the final
 * success post.
 */
package com.zalsafen.fineartstudent.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a url into a folder under its own file name (the last path segment); the listener is
 * called on the main thread.
 */
public class DownloadUtil {
    private static DownloadUtil sInstance;
    private final OkHttpClient mClient = new OkHttpClient();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Synchronized so that two threads calling at the same time cannot each create an instance.
     */
    public static synchronized DownloadUtil getInstance() {
        if (sInstance == null) sInstance = new DownloadUtil();
        return sInstance;
    }

    public void download(String url, final String saveDir, final OnDownloadListener listener) {
        final String name = url.substring(url.lastIndexOf("/") + 1);
        mClient.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mHandler.post(new Runnable() {
                    public void run() {
                        listener.onDownloadFailed(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A status outside 2xx is turned into an IOException so it reaches the same
                    // failure path as a network error.
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    File dir = new File(saveDir);
                    if (!dir.exists()) dir.mkdirs();
                    final File file = new File(dir, name);
                    long total = response.body().contentLength();
                    long sum = 0;
                    byte[] buf = new byte[8192];
                    int len;
                    try (InputStream is = response.body().byteStream(); FileOutputStream fos = new FileOutputStream(file)) {
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            sum += len;
                            // contentLength is -1 when unknown, which keeps progress at 0;
                            // otherwise 4096 of 8192 bytes gives 4096 * 100 / 8192 = 50, and the
                            // long math avoids int overflow on large files.
                            final int progress = total > 0 ? (int) (sum * 100 / total) : 0;
                            mHandler.post(new Runnable() {
                                public void run() {
                                    listener.onDownloading(progress);
                                }
                            });
                        }
                    }
                    mHandler.post(new Runnable() {
                        public void run() {
                            listener.onDownloadSuccess(file.getAbsolutePath());
                        }
                    });
                } catch (final IOException e) {
                    // Reuses onFailure so that status, read and write errors are also delivered on
                    // the main thread.
                    onFailure(call, e);
                } finally {
                    // Closing in finally releases the connection whether the copy succeeded or
                    // failed.
                    response.close();
                }
            }
        });
    }

    public interface OnDownloadListener {
        void onDownloadSuccess(String path);

        void onDownloading(int progress);

        void onDownloadFailed(Object... args);
    }
}

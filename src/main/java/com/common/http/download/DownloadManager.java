/*
 * Starts asynchronous downloads through one lazily created singleton that holds a single OkHttp
 * client. Each call builds a request for the URL and enqueues it. The outcome goes to a
 * DownloadCallback made from the context, listener and file name.
 */
package com.common.http.download;

import android.content.Context;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class DownloadManager {
    /**
     * One client is reused for every download, so all calls share its connection pool and
     * dispatcher.
     */
    private final OkHttpClient mClient = new OkHttpClient();

    private DownloadManager() {

    }

    public static DownloadManager getInstance() {
        // The holder class is initialised on first access, so the instance is created lazily and
        // only once.
        return HOLDER.INS;
    }

    /**
     * 下载
     *
     * @param url      资源路径
     * @param listener 下载的回调
     */
    public void download(Context mContext, String url, IOnDownloadListener listener) {
        download(mContext, url, "", listener);
    }

    /**
     * 下载
     *
     * @param url      资源路径
     * @param fileName 下载文件的文件名
     * @param listener 下载的回调
     */
    public synchronized void download(Context mContext, String url, String fileName, IOnDownloadListener listener) {

        // A malformed URL makes url() throw here, before any callback exists.
        Request request = new Request.Builder().url(url).build();
        mClient.newCall(request).enqueue(new DownloadCallback(mContext, listener, fileName));
    }

    private static class HOLDER {
        static final DownloadManager INS = new DownloadManager();
    }
}

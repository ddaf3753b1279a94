/*
 * Callbacks for a download: success with a path, progress counts, or a failure's throwable.
 */
package com.common.http.download;

public interface IOnDownloadListener {

    /**
     * 下载成功
     */
    void onDownloadSuccess(String path);

    /**
     * 下载进度
     */
    void onDownloadProgress(long cur, long total, int mProgressInt);

    /**
     * 下载异常
     */
    void onDownloadFailed(Throwable throwable);

}

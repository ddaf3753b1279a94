/*
 * Integer codes for failed, in-progress and succeeded download states.
 */
package com.common.http.download;

public interface IDownloadState {
    int DOWNLOAD_STATE_FAIL = 0;
    int DOWNLOAD_STATE_PROGRESS = 1;
    int DOWNLOAD_STATE_SUCCESS = 2;
}

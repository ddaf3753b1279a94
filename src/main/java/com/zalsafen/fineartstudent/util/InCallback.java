/*
 * Receives the outcome of an upload request: a URL on success, a message on error, and byte
 * progress.
 */
package com.zalsafen.fineartstudent.util;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;

public interface InCallback {
    void success(String url);

    void error(String s);

    void progress(PutObjectRequest request, long currentSize, long totalSize);

}

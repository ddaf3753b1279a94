/*
 * Measures and deletes the app's internal cache directory and, when external storage is mounted,
 * its external cache directory. Both the size and the clearing code use externalCacheDir, so an
 * unmounted card is skipped in both.
 */
package com.zalsafen.fineartstudent.util;

import android.content.Context;
import android.os.Environment;

import com.base.util.CacheUtil;
import com.base.util.SizeFormat;

import java.io.File;

/**
 * Size and clearing of the app's cache folders (internal and external).
 */
public class CacheDataManager {

    /**
     * e.g. an empty cache gives "0.0B", 2048 bytes give "2.00KB".
     */
    public static String getTotalCacheSize(Context context) {
        long size = CacheUtil.calcFileSize(context.getCacheDir());
        File external = externalCacheDir(context);
        if (external != null) {
            size += CacheUtil.calcFileSize(external);
        }
        // Below 1024 bytes the long is turned into a double before "B" is appended, so 512 bytes
        // gives "512.0B". Larger sizes are formatted by SizeFormat.
        return size < 1024 ? (double) size + "B" : SizeFormat.formatSize(size);
    }

    public static void clearWebCache(Context context) {
        // Deletes the two WebView databases by name and then the webviewCache folder inside the
        // internal cache.
        context.deleteDatabase("webview.db");
        context.deleteDatabase("webviewCache.db");
        CacheUtil.delCache(new File(context.getCacheDir(), "webviewCache"), null);
    }

    public static void clearAllCache(Context context) {
        CacheUtil.delCache(context.getCacheDir(), null);
        File external = externalCacheDir(context);
        if (external != null) {
            CacheUtil.delCache(external, null);
        }
    }

    private static File externalCacheDir(Context context) {
        // Returns null unless the state is MEDIA_MOUNTED, and callers skip a null directory.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? context.getExternalCacheDir() : null;
    }
}

/*
 * Remembers where a downloaded video is stored by keeping its file path in preferences, keyed by
 * the MD5 of the video URL. saveVideoFilePath writes the entry, getVideoFilePath reads it back (an
 * empty string when none exists), and exists also checks that the file is still on disk.
 */
package com.zalsafen.fineartstudent.download.cache;

import android.text.TextUtils;

import com.library.util.PreferencesUtils;
import com.library.util.piano.MD5Utils;

import java.io.File;

/**
 * 描述：管理视频缓存
 */

public class DownloadVideoCacheManager {

    public static boolean exists(String videoUrl) {
        String videoPath = PreferencesUtils.getInstance().getString(MD5Utils.md5(videoUrl), "");
        if (TextUtils.isEmpty(videoPath)) return false;
        // A path that is still recorded but whose file has been deleted counts as not cached.
        if (!new File(videoPath).exists()) return false;
        return true;
    }

    public static String getVideoFilePath(String videoUrl) {
        return PreferencesUtils.getInstance().getString(MD5Utils.md5(videoUrl), "");
    }

    public static void saveVideoFilePath(String videoUrl, String filePath) {
        PreferencesUtils.getInstance().putString(MD5Utils.md5(videoUrl), filePath);
    }
}

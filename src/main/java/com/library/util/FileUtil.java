package com.library.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Storage checks and the app's download folder.
 */
public class FileUtil {

    public static boolean checkSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * The download folder, ending with a separator.
     */
    public static String getDownloadDir(Context ctx) {
        // The external app folder is used only while storage is mounted. getExternalFilesDir may
        // still return null, and then files/download is used instead.
        File dir = checkSDCard() ? ctx.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) : null;
        if (dir == null) dir = new File(ctx.getFilesDir(), "download");
        // The result is ignored, since mkdirs also gives false when the folder already exists.
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}

/*
 * Helpers for downloaded APK files, installed-package checks, installation and saving images. A
 * downloaded APK is keyed by its URL: the Md5Utils.md5 value of the URL plus ".apk" names the file
 * inside the directory from getSystemFilePath. checkFileExist, optFile, getFileSdCardPathWithUrl
 * and tryDelFiles all derive that same path, so a file written there can be found again from its
 * URL. installNormal hands such a file to the system installer, or opens the unknown-sources
 * settings screen when the app may not install packages.
 */
package com.zalsafen.fineartstudent.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.library.common.Params;
import com.vise.log.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils implements Params {

    public static final String TAG = "下载";
    /**
     * 安装普通应用
     * @param context
     * @param file
     */
    public static void installNormal(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        //版本在7.0以上是不能直接通过uri访问的
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The authority is the package name plus ".fileprovider", and it has to match the
            // FileProvider declared for this app or getUriForFile fails.
            Uri uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".fileprovider", file);
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On API 26 and above without install permission, the user is sent to settings and
                // no install starts, so installNormal has to be called again once permission is
                // granted.
                boolean hasInstallPermission = context.getPackageManager().canRequestPackageInstalls();
                if (!hasInstallPermission) {
                    startInstallPermissionSettingActivity(context);
                    return;
                }
            }
        } else {
            // Below API 24 a null file leaves the intent without data, but the activity is still
            // started.
            if (file != null) {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
        }
        context.startActivity(intent);
    }


    /**
     * 开启安装未知来源应用权限界面
     * @param context
     */
    @RequiresApi(api = 26)
    public static void startInstallPermissionSettingActivity(Context context) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 检测包名是否已经安装
     * @param context
     * @param packageName 包名
     * @return true 已经安装, false 没有安装
     */
    public static boolean checkApkExist(Context context, String packageName) {
        // A null or empty name returns false without querying the package manager.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // GET_UNINSTALLED_PACKAGES also matches apps uninstalled with their data kept; a
            // missing package throws NameNotFoundException, which is reported as false.
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 检测文件是否已存在
     * @param context
     * @param url 文件网络地址
     *
     * @return true 已经存在, false 不存在
     */
    public static boolean checkFileExist(final Context context, final String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        final String filePath = getSystemFilePath(context);
        final String fileName = Md5Utils.md5(url) + ".apk";

        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(fileName)) {
            return false;
        }
        File file = new File(filePath, fileName);
        try {
            // The length is only logged; existence alone decides the result, so a partly written
            // file also counts as present.
            Logger.e(TAG,"当前文件大小:" + file.length());
        }catch (Exception e){
            e.printStackTrace();
        }

        return file.exists();
    }

    /**
     * 获取文件
     * @param context
     * @param url 文件网络地址
     *
     * @return 获取文件
     */
    public static File optFile(Context context, String url) {
        final String filePath = getSystemFilePath(context);
        final String fileName = Md5Utils.md5(url) + ".apk";

        // fileName always ends in ".apk", so only an empty directory path returns null here.
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(fileName)) {
            Logger.e(TAG,"文件不存在");
            return null;
        }
        File file = new File(filePath, fileName);
        try {
            Logger.e(TAG,"获取当前文件大小:" + file.length());
        }catch (Exception e){
            e.printStackTrace();
        }

        // The returned File may not exist yet, so callers check exists(), as tryDelFiles does.
        return file;
    }

    /**
     * 根据url获取文件地址
     * @param context
     * @param url
     *
     * @return
     */
    public static String getFileSdCardPathWithUrl(Context context, String url) {
        final String filePath = getSystemFilePath(context);
        final String fileName = Md5Utils.md5(url) + ".apk";
        // Gives the same path as optFile, joined as a string without the empty-directory check.
        return filePath + File.separator + fileName;
    }

    /**
     * 获取文件所在系统路径
     * @param context
     * @return 文件路径
     */
    public static String getSystemFilePath(Context context) {
        // If external storage is mounted or not removable, the app's external Pictures directory
        // is used; otherwise the internal files directory is used.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable() ?
                context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() :
                context.getFilesDir().getAbsolutePath();
    }

    /**
     * 获取路径中的文件后缀
     * @param path
     * @return
     */
    public static String getFileSuffix(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // The suffix keeps the dot and starts at the last dot anywhere in the path, e.g.
        // "a/b.tar.gz" gives ".gz" and "dir.v1/file" gives ".v1/file".
        int lastIndex = path.lastIndexOf(".");
        if (lastIndex < 0) {
            return "";
        }
        return path.substring(lastIndex);
    }

    /**
     * 文件转换
     * @param fileSize
     * @return
     */
    public static String convertFileSize(long fileSize) {
        String result;
        // Bytes become KB, with one decimal up to 100 KB and none above, e.g. 51200 gives "50.0 "
        // and 204800 gives "200 ". The result ends in a space, has no unit, and uses the default
        // locale's decimal mark.
        float size = (float) fileSize / 1024;
        if (size > 100) {
            result = String.format("%.0f ", size);
        } else {
            result = String.format("%.1f ", size);
        }
        return result;
    }

    /**
     * 保存图像
     *
     * @param bitmap
     * @return
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        // Images go to a qrcode folder at the root of external storage, named by the current time
        // in milliseconds.
        final String PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "qrcode";
        final String fileName = System.currentTimeMillis() + ".png";
        File dir = new File(PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File file = new File(PATH, fileName);
        // Any file already at that name is deleted before writing.
        if (file.exists()){
            file.delete();
        }

        // 通知系统图库更新文件
        try {
            FileOutputStream outputStream = new FileOutputStream(file);
            // The stream is flushed and closed, and the image is added to the media store, only
            // when compress reports success.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)) {
                outputStream.flush();
                outputStream.close();
                MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The scan broadcast is sent even when writing failed; the return value then shows the
        // outcome: the absolute path, or an empty string.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));

        return file.exists() ? file.getAbsolutePath() : "";
    }

    public static void tryDelFiles(final Context context,final String url) {
        // Deletes the downloaded APK for url if it exists and logs whether the delete succeeded.
        File file = optFile(context,url);
        if (file != null && file.exists()){
            Logger.e(TAG,"删除文件:" + file.delete());
        }
    }
}

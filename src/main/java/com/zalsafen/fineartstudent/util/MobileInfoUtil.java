/*
 * Static helpers that read the phone's identity and SIM state from TelephonyManager, read the
 * app's version code, and store a string in one of two places: imei.txt at the root of external
 * storage, or a named file in the app's private files directory. The methods share no state, and
 * each call queries the system again. Failures are caught and printed, and the caller gets a
 * fallback value instead: an empty string, zero, or null from read.
 */
package com.zalsafen.fineartstudent.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;

public class MobileInfoUtil {


   @SuppressLint("MissingPermission")
    public static final String getIMEI(Context context) {

        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        // Without READ_PHONE_STATE the method returns "" before calling getDeviceId. When the
        // permission is granted, getDeviceId's result is passed back unchanged.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) !=
                PackageManager.PERMISSION_GRANTED) {

            return "";
        }
        String imei = tm.getDeviceId();
        return imei;
    }

    public static String getIMSI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A missing permission, a null subscriber id and any exception all end in "", so
            // callers cannot tell these cases apart.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) !=
                    PackageManager.PERMISSION_GRANTED) {
                return "";
            }
            String imsi = tm.getSubscriberId();
            if (imsi == null)
                imsi = "";
            return imsi;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";

    }

    public static int getVersionCode(Context ctx) {
        // Zero is the fallback when the package lookup fails, so a caller should not take 0 as a
        // real version code.
        int versionCode = 0;
        try {
            PackageManager packageManager = ctx.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(ctx.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 将字符串写在本文存储中
     *
     * @param Stringmessage
     */
    public static void write(String Stringmessage) {
        try {
            if (Environment.getExternalStorageState().equals(


                    Environment.MEDIA_MOUNTED)) {
                File sdCardDir = Environment.getExternalStorageDirectory();// 获取sdcard目录
                File sdFile = new File(sdCardDir.getCanonicalPath() + "/"
                        + "imei.txt");

                File file = new File(sdFile.toString());
                // The delete runs first, so the RandomAccessFile below creates an empty file and
                // file.length() is 0. The seek then puts the write at the start, and the file ends
                // up holding only this message.
                file.delete();

                RandomAccessFile raf = new RandomAccessFile(file, "rw");
                raf.seek(file.length());
                // getBytes uses the platform default charset, and read decodes with that same
                // default through InputStreamReader.
                raf.write(Stringmessage.getBytes());
                raf.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 读取字符串

    public static String read() {
        try {
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                File sdCardDir = Environment.getExternalStorageDirectory();// 获取sdcard目录
                File sdFile = new File(sdCardDir.getCanonicalPath() + "/"
                        + "imei.txt");

                FileInputStream fis = new FileInputStream(sdFile.toString());
                BufferedReader in = new BufferedReader(new InputStreamReader(fis));
                String line = "";
                StringBuilder sb = new StringBuilder("");
                // readLine strips line endings and the lines are appended with no separator, so
                // "ab\ncd" written by write comes back as "abcd".
                while ((line = in.readLine()) != null) {
                    sb.append(line);
                }

                return sb.toString();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null is returned both when external storage is not mounted and when reading fails, for
        // example when imei.txt was never written.
        return null;
    }

    /**
     * 将字符串保存到data目录
     *
     * @param context
     * @param fileName
     * @param msg
     */
    public static void saveStringToData(Context context, String fileName,
                                        String msg) {
        BufferedWriter writer = null;
        try {
            // MODE_PRIVATE replaces any existing file with this name, so each call stores only
            // msg. getStringFromData reads it back when given the same fileName.
            FileOutputStream fileOutputStream = context.openFileOutput(
                    fileName, Context.MODE_PRIVATE);
            writer = new BufferedWriter(new OutputStreamWriter(
                    fileOutputStream));
            writer.write(msg);

        } catch (FileNotFoundException e) {
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();

        } finally {
            // Closing the writer flushes its buffer, and only then does the text reach the file.
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /*
     * 从data目录读取文件
     *
     * @param context
     *
     * @param fileName
     */
    public static String getStringFromData(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader reader = null;
        try {
            FileInputStream fileInputStream = context
                    .openFileInput(fileName);
            reader = new BufferedReader(
                    new InputStreamReader(fileInputStream));
            String line = "";
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A missing file or a read error leaves the builder empty, so this method returns "" where
        // read returns null.
        return stringBuilder.toString();
    }

    /**
     * 判断sim卡状态
     *
     * @param context
     * @return
     */
    public static boolean hasSimCard(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        int simState = telephonyManager.getSimState();
        boolean result = true;
        // Only SIM_STATE_ABSENT and SIM_STATE_UNKNOWN count as no card. Every other state, such as
        // a locked or not-ready SIM, leaves result true.
        switch (simState) {
            case TelephonyManager.SIM_STATE_ABSENT:
                result = false;
                // 没有SIM卡
                break;
            case TelephonyManager.SIM_STATE_UNKNOWN:
                result = false;
                break;
            default:
                break;
        }
        Log.d("try", result ? "有SIM卡" : "无SIM卡");
        return result;
    }
}

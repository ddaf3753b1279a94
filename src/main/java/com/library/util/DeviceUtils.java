/*
 * Static readers of display metrics, configuration, build fields, network state and a few ids.
 * Each takes what it needs from the given Context or the platform and keeps no state. The IMEI,
 * IMSI and MAC getters return "", and the LAC and cell id getters return -1, whatever their
 * arguments.
 */
package com.library.util;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.library.util.piano.Tools;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Screen, version and device facts. Hardware identifiers that Android no longer gives to apps
 * (IMEI, IMSI, MAC, cell) come back empty.
 */
public class DeviceUtils {

    /**
     * Multiplies by the density factor without rounding, so 16 dp at density 2.0 gives 32.0.
     */
    public static float dip2px(Context ctx, float dp) {
        return dp * ctx.getResources().getDisplayMetrics().density;
    }

    public static Rect getScreenPx(Context ctx) {
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        return new Rect(0, 0, dm.widthPixels, dm.heightPixels);
    }

    public static int getVersionCode(Context ctx) {
        // A null Context gives 0 here instead of reaching Tools.
        return ctx == null ? 0 : Tools.getVersionCode(ctx);
    }

    public static String getVersionName(Context ctx) {
        return Tools.getVerName(ctx);
    }

    public static String getAppName(Context ctx) {
        return Tools.getAppName(ctx);
    }

    public static void hideIMM(Context ctx, View view) {
        InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static String getAndroidID(Context ctx) {
        // Read from secure settings; no runtime permission is involved.
        return Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getImei(Context ctx) {
        return "";
    }

    public static String getIMSI(Context ctx) {
        return "";
    }

    public static String getMacAddress(Context ctx) {
        return "";
    }

    public static String getIPAddress(Context ctx) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress a : Collections.list(ni.getInetAddresses())) {
                    // Returns the first non-loopback IPv4 address in the order the interfaces are
                    // listed and skips IPv6; "" means none was found or the listing threw.
                    if (!a.isLoopbackAddress() && a instanceof Inet4Address) return a.getHostAddress();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel(Context ctx) {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getSystemVersionCode() {
        return Build.VERSION.SDK_INT;
    }

    public static boolean isPad(Context ctx) {
        // Keeps only the size bits of screenLayout; the size constants rise from small to xlarge,
        // so large and xlarge screens count as pads.
        return (ctx.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static String getScreenOrientation(Context ctx) {
        return ctx.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? "landscape" : "portrait";
    }

    public static float getScreenDensity(Context ctx) {
        return ctx.getResources().getDisplayMetrics().density;
    }

    public static String getUserAgent(Context ctx) {
        // http.agent holds the default HTTP user agent string; when it is unset the result is "".
        return System.getProperty("http.agent", "");
    }

    public static String getNetworkConnectType(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm == null ? null : cm.getActiveNetworkInfo();
        // No ConnectivityManager or no active network gives "NONE"; otherwise the result is the
        // type name, such as "WIFI" or "MOBILE".
        return ni == null ? "NONE" : ni.getTypeName();
    }

    /**
     * The mobile network code of the current operator, "" when unknown.
     */
    public static String getMNC(Context ctx) {
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        String op = tm == null ? null : tm.getNetworkOperator();
        // The operator string is the three-digit MCC followed by the MNC, so "310260" yields
        // "260"; three characters or fewer give "".
        return op != null && op.length() > 3 ? op.substring(3) : "";
    }

    public static int getLAC(Context ctx, int mnc) {
        return -1;
    }

    public static int getCellId(Context ctx, int mnc) {
        return -1;
    }
}

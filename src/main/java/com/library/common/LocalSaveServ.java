/*
 * Static getters, setters and removers over one private preferences file; each call resolves the
 * file anew through sp, and writes use apply, so they return before reaching disk.
 */
package com.library.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.library.host.HostHelper;

/**
 * The signed-in user's token, phone and sign-up state, kept in SharedPreferences.
 */
public class LocalSaveServ {
    private static final String FILE = "local_save_serv";
    private static final String TOKEN = "token";
    private static final String PHONE = "phone_num";
    private static final String BIND_PHONE = "bind_phone_status";
    private static final String INFO_WHOLE = "info_whole";

    static SharedPreferences sp(Context ctx) {
        // A null context falls back to the application context from HostHelper.
        Context c = ctx != null ? ctx : HostHelper.getInstance().getAppContext();
        return c.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static String getToken(Context ctx) {
        // An absent token reads as the empty string, which LocalSaveServHelper.isLogin treats as
        // signed out.
        return sp(ctx).getString(TOKEN, "");
    }

    public static void saveToken(Context ctx, String token) {
        // apply writes to disk asynchronously, but a read right after already sees the new value
        // from memory.
        sp(ctx).edit().putString(TOKEN, token).apply();
    }

    public static void delToken(Context ctx) {
        sp(ctx).edit().remove(TOKEN).apply();
    }

    public static String getPhoneNum(Context ctx) {
        return sp(ctx).getString(PHONE, "");
    }

    public static void savePhoneNum(Context ctx, String phone) {
        sp(ctx).edit().putString(PHONE, phone).apply();
    }

    public static boolean getBindPhoneStatus(Context ctx) {
        // Both flags read as false when never saved or after removal.
        return sp(ctx).getBoolean(BIND_PHONE, false);
    }

    public static void saveBindPhoneStatus(Context ctx, boolean bind) {
        sp(ctx).edit().putBoolean(BIND_PHONE, bind).apply();
    }

    public static void delBindPhoneStatus(Context ctx) {
        sp(ctx).edit().remove(BIND_PHONE).apply();
    }

    public static boolean getInfoWhole(Context ctx) {
        return sp(ctx).getBoolean(INFO_WHOLE, false);
    }

    public static void saveInfoWhole(Context ctx, boolean whole) {
        sp(ctx).edit().putBoolean(INFO_WHOLE, whole).apply();
    }

    public static void delInfoWhole(Context ctx) {
        sp(ctx).edit().remove(INFO_WHOLE).apply();
    }
}

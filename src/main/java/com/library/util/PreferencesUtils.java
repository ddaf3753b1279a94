/*
 * One shared instance reads and writes booleans and strings in the private SharedPreferences file
 * "preferences_utils", fetched through the host's application context on every call.
 */
package com.library.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.library.host.HostHelper;

/**
 * App settings in the default SharedPreferences file of the host app.
 */
public class PreferencesUtils {
    private static final PreferencesUtils INS = new PreferencesUtils();

    public static PreferencesUtils getInstance() {
        return INS;
    }

    private SharedPreferences sp() {
        return HostHelper.getInstance().getAppContext().getSharedPreferences("preferences_utils", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean def) {
        return sp().getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        // apply saves in the background, yet getters see the new value at once.
        sp().edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String def) {
        return sp().getString(key, def);
    }

    public void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }
}

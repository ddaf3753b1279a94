/*
 * Derives login state from the stored token and keeps one Serializable profile as Base64 text of
 * its Java serialized form in LocalSaveServ's preferences file.
 */
package com.library.common;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Login state and the cached user profile (a Serializable kept in the same preferences).
 */
public class LocalSaveServHelper {

    public static boolean isLogin(Context ctx) {
        return !TextUtils.isEmpty(LocalSaveServ.getToken(ctx));
    }

    public static void saveUserInfos(Context ctx, Serializable infos) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(infos);
            out.close();
            // NO_WRAP keeps the text on one line and matches the decode below; serialization
            // failures are only printed, leaving any older profile in place.
            LocalSaveServ.sp(ctx).edit().putString(Keys.KEY_USER_INFOS, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Object getUserInfos(Context ctx) {
        String s = LocalSaveServ.sp(ctx).getString(Keys.KEY_USER_INFOS, null);
        if (s == null) return null;
        try {
            // Missing, corrupt or incompatible data all come back as null, and the caller casts
            // the result.
            return new ObjectInputStream(new ByteArrayInputStream(Base64.decode(s, Base64.NO_WRAP))).readObject();
        } catch (Exception e) {
            return null;
        }
    }

    public static void clearUserInfos(Context ctx) {
        LocalSaveServ.sp(ctx).edit().remove(Keys.KEY_USER_INFOS).apply();
    }
}

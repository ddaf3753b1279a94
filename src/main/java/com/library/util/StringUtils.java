/*
 * isNumber accepts only non-empty runs of the digits 0-9, so "-1" and "1.5" fail; joining a null
 * list gives "".
 */
package com.library.util;

import android.text.TextUtils;

import java.util.List;

public class StringUtils {

    public static boolean isNumber(String s) {
        return !TextUtils.isEmpty(s) && s.matches("\\d+");
    }

    public static String join(List<String> list, char sep) {
        return joinSpecfications(list, String.valueOf(sep));
    }

    public static String joinSpecfications(List<String> list, String sep) {
        return list == null ? "" : TextUtils.join(sep, list);
    }
}

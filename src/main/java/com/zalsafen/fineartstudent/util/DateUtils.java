/*
 * Converts epoch-millisecond strings into local date-time text.
 */
package com.zalsafen.fineartstudent.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Milliseconds since the epoch as "yyyy-MM-dd HH:mm:ss".
     */
    public static String stampToDate(String millis) {
        // The input is trimmed first, and non-numeric text throws NumberFormatException. Output
        // uses the default locale and time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(Long.parseLong(millis.trim())));
    }
}

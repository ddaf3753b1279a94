package com.base.util;

import java.util.Locale;

/**
 * Byte count as B, KB, MB or GB with two decimals above bytes, e.g. 1536 gives "1.50KB".
 */
public class SizeFormat {

    public static String formatSize(long size) {
        String[] units = {"B", "KB", "MB", "GB"};
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return unit == 0 ? size + "B" : String.format(Locale.US, "%.2f%s", value, units[unit]);
    }
}

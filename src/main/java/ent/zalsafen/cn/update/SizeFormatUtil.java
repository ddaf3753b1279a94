/*
 * Converts a byte count into text with one decimal place and a KB, MB or GB unit.
 */
package ent.zalsafen.cn.update;

import java.util.Locale;

/**
 * Byte counts as short text: "512B", "3.2KB", "12.5MB", "1.1GB".
 */
public class SizeFormatUtil {

    public static String formatSize(long size) {
        if (size < 1024) return size + "B";
        String[] units = {"KB", "MB", "GB"};
        double value = size;
        int unit = -1;
        // Example: 1536 is divided once, giving 1.5 and "1.5KB". The loop stops at GB, so larger
        // values stay in GB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", value, units[unit]);
    }
}

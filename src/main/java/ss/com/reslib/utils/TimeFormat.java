/*
 * Turns a Unix timestamp in seconds, given as text, into a date string at one of three precisions:
 * day, minute or second.
 */
package ss.com.reslib.utils;

import com.library.util.piano.Tools;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeFormat {
	public static String format(String time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		if (Tools.isEmpty(time))
			return "";
		try {
			// Seconds are scaled to milliseconds for Date and shown in the device's default time
			// zone. Empty input yields an empty string.
			return sdf.format(new Date(Long.parseLong(time) * 1000));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public static String formatII(String time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		if (Tools.isEmpty(time))
			return "";
		try {
			return sdf.format(new Date(Long.parseLong(time) * 1000));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Unlike the other two formats, input that cannot be parsed comes back unchanged rather
		// than as an empty string.
		return time;
	}

	public static String formatIII(String time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		if (Tools.isEmpty(time))
			return "";
		try {
			return sdf.format(new Date(Long.parseLong(time) * 1000));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
}

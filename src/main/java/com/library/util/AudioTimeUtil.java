/*
 * Formats a playback position given in seconds as a zero-padded clock string, choosing the layout
 * from the total duration.
 */
package com.library.util;

public class AudioTimeUtil {
    /**
     * 音频播放时长
     */
    public static String secdsToDateFormat(int second, int durationSeconds) {
        // Example: 3725 splits into 1 h, 2 min, 5 s, giving "01:02:05", or "02:05" with the hour
        // dropped when the duration is under an hour.
        long hours = second / 3600;
        long minutes = (second % 3600) / 60;
        long seconds = second % 60;
        String hoursString = "00";
        if (hours > 0) {
            hoursString = hours < 10 ? "0" + hours : hours + "";
        }
        String minutesString = "00";
        if (minutes > 0) {
            if (minutes < 10) {
                minutesString = "0" + minutes;
            } else {
                minutesString = minutes + "";
            }
        }
        String secondString = "00";
        if (seconds > 0) {
            if (seconds < 10) {
                secondString = "0" + seconds;
            } else {
                secondString = seconds + "";
            }
        }
        // The layout depends on durationSeconds alone, not on the position.
        if (durationSeconds >= 3600) {
            return hoursString + ":" + minutesString + ":" + secondString;
        } else {
            return minutesString + ":" + secondString;
        }
    }
}

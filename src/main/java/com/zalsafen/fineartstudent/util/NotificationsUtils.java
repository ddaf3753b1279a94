package com.zalsafen.fineartstudent.util;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

/**
 * Whether the user allows this app's notifications.
 */
public class NotificationsUtils {
    public static boolean isNotificationEnabled(Context context) {
        // Checks the app-wide switch only, not individual notification channels.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}

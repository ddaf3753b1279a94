/*
 * True only when external storage is mounted read-write.
 */
package com.base.util;

import android.os.Environment;

public class GetPhoneState {

    public static boolean isSDCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}

package com.zalsafen.fineartstudent.util;

import com.library.util.piano.Tools;

/**
 * MD5 of a string as 32 lowercase hex digits.
 */
public class Md5Utils {

    public static String md5(String text) {
        // All hashing is done by Tools.doMd5; nothing else happens here.
        return Tools.doMd5(text);
    }
}

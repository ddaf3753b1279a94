package com.library.util.piano;

public class MD5Utils {
    /** Tools.doMd5 of the text; null gives "". */
    public static String md5(String text) {
        // Null is answered here, so Tools.doMd5 is only ever called with text.
        return text == null ? "" : Tools.doMd5(text);
    }
}

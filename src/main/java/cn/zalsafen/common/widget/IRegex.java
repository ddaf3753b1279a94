package cn.zalsafen.common.widget;

import java.util.regex.Pattern;

/**
 * Input format checks.
 */
public class IRegex {
    /**
     * Anchored to the whole string. Java's \d matches only 0-9 here, so "1234" and "123456" pass
     * while "123" and "12a4" fail.
     */
    private static final Pattern AUTH_CODE = Pattern.compile("^\\d{4,6}$");

    /** An SMS code is 4 to 6 digits. */
    public static boolean isAuthCode(String code) {
        return code != null && AUTH_CODE.matcher(code).matches();
    }
}

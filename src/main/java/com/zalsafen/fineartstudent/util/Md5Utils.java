package com.zalsafen.fineartstudent.util;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * MD5 of a string as 32 lowercase hex digits.
 */
public class Md5Utils {

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

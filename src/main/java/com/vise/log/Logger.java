/*
 * Prints a tag, a colon and the message's string form to standard output.
 */
package com.vise.log;

public class Logger {

    public static void e(String tag, Object msg) {
        System.out.println(tag + ":" + msg);
    }
}

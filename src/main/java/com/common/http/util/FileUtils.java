package com.common.http.util;

/**
 * File name helpers for uploads.
 */
public class FileUtils {

    /**
     * The extension of path without the dot, or "" when it has none.
     */
    public static String getFileType(String path) {
        // A null path has no extension.
        if (path == null) return "";
        int dot = path.lastIndexOf('.');
        // Only a dot after the last slash counts: "a/b.jpg" gives "jpg", "a.b/c" and "name." give
        // "", and so does a path with no dot.
        return dot < 0 || dot < path.lastIndexOf('/') ? "" : path.substring(dot + 1);
    }
}

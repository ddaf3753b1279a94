/*
 * Wraps Gson so that no call throws: null or blank JSON and any parse error give null, and a null
 * object or serialisation error gives an empty string. Every method is synchronized on the class,
 * so calls run one at a time, and each call builds a new Gson.
 */
package com.common.http.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class JsonUtils {

    private static synchronized Object parser(Type type, String json) {
        try {
            if (json == null || "".equals(json.trim())) return null;
            return new Gson().fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    public static synchronized Object parser(Class clz, String json) {
        try {
            if (json == null || "".equals(json.trim())) return null;
            return new Gson().fromJson(json, clz);
        } catch (Exception e) {
            return null;
        }
    }

    public static synchronized Object parser(TypeToken<?> type, String json) {
        // Passes the token's Type so that generic targets such as a List keep their element type.
        return parser(type.getType(), json);
    }

    public static synchronized String toJson(Object res) {
        try {
            return res != null ? (new Gson().toJson(res)) : "";
        } catch (Exception e) {
            return "";
        }
    }
}

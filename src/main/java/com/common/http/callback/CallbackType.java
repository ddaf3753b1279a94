package com.common.http.callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Gives the type argument of the anonymous HttpCallback subclass, which ParserFunc parses data into.
 */
public abstract class CallbackType {

    public Type getType() {
        Type t = getClass().getGenericSuperclass();
        if (t instanceof ParameterizedType) {
            return ((ParameterizedType) t).getActualTypeArguments()[0];
        }
        return Object.class;
    }
}

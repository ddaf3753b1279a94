/*
 * Base for serializable beans whose toString renders the object as Gson JSON.
 */
package com.common.http.bean;

import com.google.gson.Gson;

import java.io.Serializable;

/*
 * <pre>
 *     desc   : BaseBean
 * </pre>
 */
public class BaseBean implements Serializable {
    @Override public String toString() {
        return new Gson().toJson(this);
    }
}

/*
 * Generic response envelope with code, message and payload; isOk compares the code with the
 * success constant from IApiCode.
 */
package com.common.http.bean;

import com.common.http.interfaces.IApiCode;

import java.io.Serializable;

/**
 * The {code, msg, data} envelope of every backend answer.
 */
public class ApiResult<T> implements Serializable, IApiCode {
    protected int code;
    protected String msg;
    protected T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public boolean isOk() {
        // Only code is checked, so data may still be null on success.
        return code == HTTP_CODE_SUCCES;
    }
}

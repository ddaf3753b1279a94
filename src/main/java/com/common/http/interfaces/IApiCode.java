package com.common.http.interfaces;

/**
 * 标准返回字段
 */
public interface IApiCode {
    /**
     * 成功
     */
    int HTTP_CODE_SUCCES = 200;
    /**
     * 失败
     */
    int HTTP_CODE_FAIL_SERVER = 201;
    /**
     * 数据为空
     */
    int HTTP_CODE_FAIL_EMPTY = 201;

    /**
     * 处理自定义code为成功的情况
     */
    boolean isOk();

}

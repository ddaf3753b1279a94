/*
 * Response whose data is exposed as a single object of type T.
 */
package com.common.http.bean;

/*
 * <pre>
 *     desc   : HttpCommObjResp
 * </pre>
 */
public class HttpCommObjResp<T> extends CommonResp<T>{

    private static final long serialVersionUID = 1L;

    @Override
    public T getData(){
        return data;
    }
}

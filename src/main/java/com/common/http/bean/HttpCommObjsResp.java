/*
 * Response whose data is returned as a List of T through an unchecked cast.
 */
package com.common.http.bean;

import java.util.List;

/*
 * <pre>
 *     desc   : HttpCommObjsResp
 * </pre>
 */
public class HttpCommObjsResp<T> extends CommonResp<T>{
    private static final long serialVersionUID = 1L;
    public List<T> getDatas(){
        return  (List<T>) data;
    }


}

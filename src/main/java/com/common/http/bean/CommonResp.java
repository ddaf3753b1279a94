/*
 * Concrete subclass adding nothing, so CommResp can be instantiated.
 */
package com.common.http.bean;

public class CommonResp<T> extends CommResp<T> {
}

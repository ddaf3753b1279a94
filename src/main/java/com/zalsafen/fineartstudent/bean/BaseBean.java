package com.zalsafen.fineartstudent.bean;

/**
 * The app's beans share the common http BaseBean (click listeners and lists are typed on it).
 */
public class BaseBean extends com.common.http.bean.BaseBean {
}

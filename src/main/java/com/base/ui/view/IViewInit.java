/*
 * Setup hooks: content layout id plus init, view, listener and value steps.
 */
package com.base.ui.view;

public interface IViewInit {

    void init();

    int getContentViewRsId();

    void initView();

    void initListener();

    void setViewsValue();
}

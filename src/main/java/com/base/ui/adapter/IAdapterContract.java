/*
 * Integer view-type constants shared by adapters: consult and order rows, empty, load-more and
 * loading placeholders, and contact list titles and contents.
 */
package com.base.ui.adapter;

/**
 * @function: Adapter view type
 */

public interface IAdapterContract {
    //列表显示的view
    int VIEW_CONSULT_LEFT = 0x7d1;
    int VIEW_CONSULT_RIGHT = 0x7d2;

    int VIEW_ORDER_COURSE = 0xbb9;
    int VIEW_ORDER_PRODUCT = 0xbba;

    int VIEW_TYPE_EMPTY = 0X3e9;
    int VIEW_TYPE_LOAD_MORE = 0X3ea;
    int VIEW_TYPE_LOADING = 0X3eb;

    //联系人列表
    int VIEW_TYPE_CONTACT_TITLE = 1;
    int VIEW_TYPE_CONTACT_CONTENT = 2;

}

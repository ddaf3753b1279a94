/*
 * Declares one callback, refreshData, taking no arguments and returning nothing.
 */
package com.zalsafen.shop.adapter;

public interface IShopCartListener {
    void refreshData();
}

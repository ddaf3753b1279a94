package com.zalsafen.shop.widget.addresssel;

import com.zalsafen.shop.widget.addresssel.bean.City;
import com.zalsafen.shop.widget.addresssel.bean.County;
import com.zalsafen.shop.widget.addresssel.bean.Province;
import com.zalsafen.shop.widget.addresssel.bean.SchoolResp;

/**
 * Called once a pick is complete; street holds the chosen SchoolResp entry.
 */
public interface OnAddressSelectedListener {

    /**
     * Callback when user selected completed
     *
     * @param province Province
     * @param city     City
     * @param county   County
     * @param street   Street
     */
    void onAddressSelected(Province province, City city, County county, SchoolResp street);

}

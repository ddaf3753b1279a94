/*
 * Hosts the shop screen: a container layout filled with a ShopFragment, under a navigation bar
 * titled "商城". The bar's second button opens the cart for a logged-in user and the login screen
 * otherwise. The other lifecycle hooks and the click dispatcher do nothing here.
 */
package com.zalsafen.shop;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.base.ui.activity.BaseActivity;
import com.library.common.LocalSaveServHelper;
import com.library.util.EventBusUtils;
import com.library.util.piano.JumperHelper;

import ent.zalsafen.cn.registers.LoginsActivity;

public class ShopActivity extends BaseActivity {

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_base_container_layout;
    }

    @Override
    public void init() {

    }

    @Override
    public void initView() {
        // The fragment replaces whatever the container holds.
        getSupportFragmentManager().beginTransaction().replace(R.id.common_container_layout, initFragments()).commit();
        setupNavigationView(R.layout.shoppingcity_navigation_layout).initBaseNavigation(this);

        View v = mNavigationWrap.build();
        ((TextView)v.findViewById(R.id.navigation_title_tv)).setText("商城");
        v.findViewById(R.id.navigation_step2_btn)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Login is checked on each tap, so a user who logs in later reaches the
                        // cart without the bar being rebuilt.
                        if (LocalSaveServHelper.isLogin(mContext)) {
                            JumperHelper.launchActivity(mContext, ShopcartActivity.class);
                        } else {
                            JumperHelper.launchActivity(mContext, LoginsActivity.class);
                        }
                    }
                });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void setViewsValue() {

    }

    public Fragment initFragments(){
        // newInstance is handed an already built ShopFragment, and whatever it returns fills the
        // container.
        return ShopFragment.newInstance(new ShopFragment());
    }

    @Override
    public void onClickDispatch(View v) {

    }

    @Override
    public void doEvents(EventBusUtils.Events events) {
        super.doEvents(events);
        int cmd = events.cmd;
    }

}

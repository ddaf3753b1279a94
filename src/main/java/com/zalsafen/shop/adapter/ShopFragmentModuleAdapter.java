/*
 * Fills item_shop_module tiles from ShopModuleResp beans, using the same base-adapter pattern as
 * the product grid. createViewHoler and getConvertViewRsId provide the holder and the layout.
 * bindView finds the image and name views, and bindData fills them. A click passes the whole
 * module bean to NearActivity rather than just an id.
 */
package com.zalsafen.shop.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.ui.adapter.recycler.AbsViewHolder;
import com.base.ui.adapter.recycler.BaseRecyclerViewAdapter;
import com.library.util.glide.ImageLoader;
import com.library.util.piano.JumperHelper;
import com.zalsafen.shop.NearActivity;
import com.zalsafen.shop.R;
import com.zalsafen.shop.bean.resp.ShopModuleResp;

/**
 * Horizontal module strip of the shop home page; a tap opens the module's product list
 * ("key_bean" = ShopModuleResp).
 */
public class ShopFragmentModuleAdapter extends BaseRecyclerViewAdapter<ShopModuleResp> {

    public ShopFragmentModuleAdapter(Context context) {
        super(context);
    }

    @Override
    public AbsViewHolder createViewHoler(View convertView, int viewType) {
        return new ViewHolder(convertView);
    }

    @Override
    public int getConvertViewRsId(int viewType) {
        return R.layout.item_shop_module;
    }

    /**
     * Private holder. Its view fields are set in bindView and used in bindData for every bean
     * bound to the row.
     */
    private class ViewHolder extends AbsViewHolder<ShopModuleResp> {
        private ImageView iv_module;
        private TextView tv_module_name;

        ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindView() {
            iv_module = (ImageView) findViewById(R.id.iv_module);
            tv_module_name = (TextView) findViewById(R.id.tv_module_name);
        }

        @Override
        public void bindData(final ShopModuleResp bean, int position, Object... datas) {
            // The image is loaded only when the cover URL is neither null nor empty. The name is
            // always set.
            if (!TextUtils.isEmpty(bean.getCover_url())) {
                ImageLoader.loadImage(iv_module, bean.getCover_url());
            }
            tv_module_name.setText(bean.getName());
            // Set again on each bind, so a recycled tile opens the module it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // putSerializable accepts the bean because ShopModuleResp is Serializable. The
                    // receiver gets a copy of the whole bean, not a reference to it.
                    bundle.putSerializable("key_bean", bean);
                    JumperHelper.launchActivity(mContext, NearActivity.class, bundle);
                }
            });
        }
    }
}

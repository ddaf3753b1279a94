/*
 * Fills item_shop_product rows from ShopProductResp beans. The base adapter inflates the layout
 * named by getConvertViewRsId and wraps it with createViewHoler. Each holder finds its views in
 * bindView and fills them in bindData, so bindView must run first or the fields are null.
 * NearActivityAdapter reuses this class unchanged.
 */
package com.zalsafen.shop.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.ui.adapter.recycler.AbsViewHolder;
import com.base.ui.adapter.recycler.BaseRecyclerViewAdapter;
import com.library.util.glide.ImageLoader;
import com.library.util.piano.JumperHelper;
import com.zalsafen.shop.ProductDetailActivity;
import com.zalsafen.shop.R;
import com.zalsafen.shop.bean.resp.ShopProductResp;

/**
 * Product grid of the shop home page; a tap opens the product detail ("key_string" = goods_id).
 */
public class ShopFragmentAdapter extends BaseRecyclerViewAdapter<ShopProductResp> {

    public ShopFragmentAdapter(Context context) {
        super(context);
    }

    @Override
    public AbsViewHolder createViewHoler(View convertView, int viewType) {
        return new ProductViewHolder(convertView);
    }

    @Override
    public int getConvertViewRsId(int viewType) {
        return R.layout.item_shop_product;
    }

    /**
     * One holder per row view. Its three view fields are set once and reused for every bean bound
     * to the row.
     */
    class ProductViewHolder extends AbsViewHolder<ShopProductResp> {
        private ImageView iv_cover;
        private TextView tv_name;
        private TextView tv_price;

        ProductViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindView() {
            iv_cover = (ImageView) findViewById(R.id.iv_cover);
            tv_name = (TextView) findViewById(R.id.tv_name);
            tv_price = (TextView) findViewById(R.id.tv_price);
        }

        @Override
        public void bindData(final ShopProductResp bean, int position, Object... datas) {
            // Loads the cover URL into the image view.
            ImageLoader.loadImage(iv_cover, bean.getCover_url());
            tv_name.setText(bean.getTitle());
            // The price string is shown after "¥". A null price appears as "¥null".
            tv_price.setText("¥" + bean.getSell_price());
            // The listener is set again on each bind, so a recycled row opens the product it
            // currently shows. The bean is captured as final for the click.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The goods id travels under "key_string", the key ProductDetailActivity is
                    // started with.
                    bundle.putString("key_string", bean.getGoods_id());
                    JumperHelper.launchActivity(mContext, ProductDetailActivity.class, bundle);
                }
            });
        }
    }
}

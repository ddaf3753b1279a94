/*
 * Shows the cart items chosen for an order as read-only rows, with no click handling. The
 * constructor copies the given items into the adapter's list. Each row shows the cover image when
 * a URL is present, then the title, the price after "¥", the attributes joined with spaces, and
 * the quantity after "x".
 */
package com.zalsafen.shop.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.base.ui.adapter.recycler.AbsViewHolder;
import com.base.ui.adapter.recycler.BaseRecyclerViewAdapter;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.library.util.StringUtils;
import com.library.util.glide.ImageLoader;
import com.zalsafen.shop.R;
import com.zalsafen.shop.bean.resp.ShopcartResp;

import java.util.ArrayList;

public class OrderConfirmAdapter extends BaseRecyclerViewAdapter<ShopcartResp> {

    public OrderConfirmAdapter(Context context, ArrayList<ShopcartResp> shopcartRespArrayList) {
        super(context);
        // The element references are added to the adapter's own list, so items added to or removed
        // from the passed list later do not reach the adapter.
        mDataList.addAll(shopcartRespArrayList);
    }

    @Override
    public AbsViewHolder createViewHoler(View convertView, int viewType) {
        return new OrderConfirmAdapter.ViewHolder(convertView);
    }

    @Override
    public int getConvertViewRsId(int viewType) {
        return R.layout.include_product_item;
    }

    private class ViewHolder extends AbsViewHolder<ShopcartResp> {
        private RoundedImageView riv_image;
        private TextView tv_name;
        private TextView tv_specifications;
        private TextView tv_price;
        private TextView tv_product_count;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindView() {
            // The border is set to transparent once, when the views are found, because it does not
            // depend on the item.
            riv_image = (RoundedImageView) findViewById(R.id.riv_image);
            riv_image.setBorderColor(Color.TRANSPARENT);
            tv_name = (TextView) findViewById(R.id.tv_name);
            tv_specifications = (TextView) findViewById(R.id.tv_specifications);
            tv_price = (TextView) findViewById(R.id.tv_price);

            tv_product_count = (TextView) findViewById(R.id.tv_product_count);

        }

        @Override
        public void bindData(ShopcartResp bean, int position, Object... datas) {
            // A null or empty cover URL skips loading, so no request is made.
            if (!TextUtils.isEmpty(bean.getCover_url())) {
                ImageLoader.loadImage(riv_image, bean.getCover_url());
            }

            tv_name.setText(bean.getTitle());
            tv_price.setText("¥" + bean.getSell_price());
            String specifications = StringUtils.joinSpecfications(bean.getAttributes(), " ");
            tv_specifications.setText(specifications);
            // A goods_num of "3" shows as "x3".
            tv_product_count.setText("x" + bean.getGoods_num());

        }
    }

}

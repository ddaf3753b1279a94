/*
 * Lists the goods of one order as rows of include_product_item. The constructor copies the given
 * goods into the base adapter's list. Each ViewHolder resolves its views in bindView, and bindData
 * fills the image, title, price, attribute line and quantity. getAttrs builds the attribute line.
 */
package com.zalsafen.fineartstudent.ui.my.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.zalsafen.common.bean.resp.OrderAllItemGood;
import cn.zalsafen.common.bean.resp.OrderAllItemGoodAttr;

import com.base.ui.adapter.recycler.AbsViewHolder;
import com.base.ui.adapter.recycler.BaseRecyclerViewAdapter;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.library.util.glide.ImageLoader;
import com.zalsafen.fineartstudent.R;

import java.util.List;

public class OrderDetailProductAdapter extends BaseRecyclerViewAdapter<OrderAllItemGood> {
    public OrderDetailProductAdapter(Context context, List<OrderAllItemGood> orderAllItemGood) {
        super(context);
        // Appends the caller's goods to the mDataList the base constructor set up, so that list
        // must not be null at this point.
        this.mDataList.addAll(orderAllItemGood);
    }

    @Override
    public int getConvertViewRsId(int viewType) {
        return R.layout.include_product_item;
    }

    @Override
    public AbsViewHolder createViewHoler(View view, int viewType) {
        return new ViewHolder(view);
    }

    private class ViewHolder extends AbsViewHolder<OrderAllItemGood> {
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
            riv_image = (RoundedImageView) findViewById(R.id.riv_image);
            riv_image.setBorderColor(Color.TRANSPARENT);
            tv_name = (TextView) findViewById(R.id.tv_name);
            tv_specifications = (TextView) findViewById(R.id.tv_specifications);
            tv_price = (TextView) findViewById(R.id.tv_price);
            tv_product_count = (TextView) findViewById(R.id.tv_product_count);
        }

        @Override
        public void bindData(OrderAllItemGood bean, int position, Object... payloads) {
            // An empty or null cover URL skips the load, so a recycled holder keeps the image from
            // the row it showed before.
            if (!TextUtils.isEmpty(bean.getCover_url())) {
                ImageLoader.loadImage(riv_image, bean.getCover_url());
            }
            tv_name.setText(bean.getTitle());
            // Price and count are concatenated without formatting: a price of 12.5 shows as
            // "¥12.5" and a count of 3 as "x3".
            tv_price.setText("¥" + bean.getGoods_price());
            tv_specifications.setText(getAttrs(bean.getAttributes()));
            tv_product_count.setText("x" + bean.getGoods_num());
        }

        /**
         * Joins the attribute values with a single space between them and none at the end, so the
         * values "Red" and "XL" give "Red XL". A null or empty list gives an empty string, and a
         * null value is appended as the text "null".
         */
        private String getAttrs(List<OrderAllItemGoodAttr> attributes) {
            StringBuilder attrs = new StringBuilder();
            if (attributes == null) {
                return "";
            } else {
                for (int i = 0; i < attributes.size(); i++) {
                    OrderAllItemGoodAttr attributesBean = attributes.get(i);
                    if (i == attributes.size() - 1) {
                        attrs.append(attributesBean.getAttributes_value());
                    } else {
                        attrs.append(attributesBean.getAttributes_value() + " ");
                    }
                }
            }
            return attrs.toString();
        }
    }
}

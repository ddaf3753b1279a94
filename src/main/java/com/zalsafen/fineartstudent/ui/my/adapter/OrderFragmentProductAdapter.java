/*
 * Shows the goods of a single order as rows with a cover image, title and price, plus a quantity
 * for goods type "4". OrderFragmentAdapter builds one of these for each order it binds and passes
 * the goods list, the order's goods type, itself and the order. A tap on any product row goes back
 * through the outer adapter's jumpOrderDetail for that order.
 */
package com.zalsafen.fineartstudent.ui.my.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.zalsafen.common.bean.resp.OrderAllItemGood;
import cn.zalsafen.common.bean.resp.OrderAllItemResp;

import com.base.ui.adapter.recycler.AbsViewHolder;
import com.base.ui.adapter.recycler.BaseRecyclerViewAdapter;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.library.util.glide.ImageLoader;
import com.zalsafen.fineartstudent.R;

import java.util.List;

public class OrderFragmentProductAdapter extends BaseRecyclerViewAdapter<OrderAllItemGood> {

    private String goods_type;
    private OrderFragmentAdapter parentAdapter;
    private OrderAllItemResp parentBean;

    public OrderFragmentProductAdapter(Context context, List<OrderAllItemGood> goods, String goods_type, OrderFragmentAdapter parentAdapter,OrderAllItemResp parentBean) {
        super(context);
        // The goods are added to the base adapter's data list once, at construction. The only
        // caller shown passes a non-empty list.
        mDataList.addAll(goods);

        this.goods_type = goods_type;
        this.parentAdapter = parentAdapter;
        this.parentBean=parentBean;


    }

    @Override
    public AbsViewHolder<OrderAllItemGood> createViewHoler(View convertView, int itemType) {

        return new ViewHolder(convertView);
    }

    @Override
    public int getConvertViewRsId(int itemType) {
        return R.layout.include_product_item;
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
            // A border colour of 0 is fully transparent, so the rounded image draws no visible
            // border.
            riv_image.setBorderColor(0);
            tv_name = (TextView) findViewById(R.id.tv_name);
            tv_specifications = (TextView) findViewById(R.id.tv_specifications);
            tv_price = (TextView) findViewById(R.id.tv_price);
            tv_product_count = (TextView) findViewById(R.id.tv_product_count);

        }

        @Override
        public void bindData(final OrderAllItemGood orderAllItemGood, final int position, Object... objects) {

            // Specifications are never shown; INVISIBLE keeps their space in the layout, unlike
            // GONE.
            tv_specifications.setVisibility(View.INVISIBLE);
            if (!TextUtils.isEmpty(orderAllItemGood.getCover_url())) {
                ImageLoader.loadImage(riv_image, orderAllItemGood.getCover_url());
            }

            tv_name.setText(orderAllItemGood.getTitle());
            tv_price.setText("¥" + orderAllItemGood.getGoods_price());
            // The quantity appears only for goods type "4": for example, goods_num 3 shows "x3".
            // Other types hide it but keep its space.
            if (!TextUtils.isEmpty(goods_type)&&goods_type.equals("4")){
                tv_product_count.setVisibility(View.VISIBLE);
                tv_product_count.setText("x" + orderAllItemGood.getGoods_num());
            }else {
                tv_product_count.setVisibility(View.INVISIBLE);
            }


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a product opens the parent order's detail page, not a product page,
                    // using the order stored at construction.
                    parentAdapter.jumpOrderDetail(parentBean);
                }
            });
        }
    }
}

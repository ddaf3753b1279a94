/*
 * Supplies the option tags for one attribute group. Each tag is inflated and given the option's
 * name. Only the tag at currentChildPos has its text enabled, so the enabled state marks the
 * chosen option. A caller that changes the position must then call notifyDataChanged for the tags
 * to be rebuilt, as ProductDetailDialogAdapter does. Selection events from the flow layout are
 * only logged after the base handling.
 */
package com.zalsafen.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.library.log.LogUtils;
import com.library.widget.flowlayout.FlowLayout;
import com.library.widget.flowlayout.TagAdapter;
import com.library.widget.flowlayout.TagFlowLayout;
import com.zalsafen.shop.R;
import com.zalsafen.shop.bean.resp.ProductAttribute;

import java.util.List;

public class ProductDetailDialogLableAdapter extends TagAdapter<ProductAttribute> {

    private LayoutInflater mInflater;
    private Context mContext;
    private TagFlowLayout tfl_layout;
    /**
     * Starts at 0, which selects the first option.
     */
    private int currentChildPos;

    public void setCurrentChildPos(int currentChildPos) {
        this.currentChildPos = currentChildPos;

    }

    public ProductDetailDialogLableAdapter(List<ProductAttribute> datas, Context context, TagFlowLayout tfl_layout) {
        super(datas);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.tfl_layout = tfl_layout;
    }

    @Override
    public View getView(FlowLayout parent, int position, ProductAttribute s) {

        // The view is inflated against tfl_layout to get the right layout params, but is not
        // attached; the flow layout adds it itself.
        View view = mInflater.inflate(R.layout.item_productdetails_flowlayout_style, tfl_layout, false/*not to parent*/);

        TextView styleTextView = (TextView) view.findViewById(R.id.style_TextView);
        styleTextView.setText(s.getAttributes_name());

        // The chosen option is shown by the enabled state, not by TagFlowLayout's own selection.
        if (currentChildPos == position) {
            styleTextView.setEnabled(true);
        } else {
            styleTextView.setEnabled(false);
        }

        return view;
    }

    @Override
    public void onSelected(int position, View view) {
        // The base handling runs first, and logging follows.
        super.onSelected(position, view);
        LogUtils.e("===选择位置："+position);
    }

    @Override
    public void unSelected(int position, View view) {
        super.unSelected(position, view);
        LogUtils.e("===未选择位置："+position);
    }

}

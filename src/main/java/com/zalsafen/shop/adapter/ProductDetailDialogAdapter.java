/*
 * Lays out one row per attribute group, such as a colour or size, each with its options as tags in
 * a TagFlowLayout. The choice for each group is stored in lablesMap, keyed by the row position.
 * Binding a row records its first option, and tapping a tag replaces that entry. After any change,
 * setSpecficationText rebuilds attrIds and writes the chosen names plus " x" and the count into
 * the TextView handed to the constructor.
 */
package com.zalsafen.shop.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.base.ui.adapter.recycler.AbsViewHolder;
import com.base.ui.adapter.recycler.BaseRecyclerViewAdapter;
import com.library.util.StringUtils;
import com.library.widget.flowlayout.FlowLayout;
import com.library.widget.flowlayout.TagFlowLayout;
import com.zalsafen.shop.R;
import com.zalsafen.shop.bean.resp.ProductAttribute;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProductDetailDialogAdapter extends BaseRecyclerViewAdapter<ProductAttribute> {

    private TextView   tv_selected_specifications;
    /**
     * Holds one chosen option per row position. Names and ids are read in HashMap iteration order,
     * which is not guaranteed to match row order.
     */
    private HashMap<Integer,ProductAttribute> lablesMap = new HashMap<>();
    /**
     * Starts at 1 and is read only when the summary text is rebuilt.
     */
    private int productCount=1;//当前商品个数
    private ArrayList<String> attrIds = new ArrayList<>();

    public ProductDetailDialogAdapter(Context context, TextView tv_selected_specifications) {
        super(context);
        this.tv_selected_specifications=tv_selected_specifications;
    }

    /**
     * Returns the same list object each time. That list is cleared and refilled on every rebuild,
     * so a caller holding it sees later changes.
     */
    public ArrayList<String> getAttrIds(){
        return attrIds;
    }

    /**
     * Does not redraw anything itself; the new count shows the next time setSpecficationText runs.
     */
    public void setProductCount(int currentNum){
        productCount = currentNum;
    }

    @Override
    public AbsViewHolder createViewHoler(View convertView, int viewType) {
        return new ProductDetailDialogAdapter.ViewHolder(convertView);
    }

    @Override
    public int getConvertViewRsId(int viewType) {
        return R.layout.item_dialog_product_detail;
    }

    private class ViewHolder extends AbsViewHolder<ProductAttribute> {
        private TagFlowLayout tfl_layout;
        private TextView tv_item_child_name;
        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindView() {
            tfl_layout = (TagFlowLayout) findViewById(R.id.tfl_layout);
            tv_item_child_name = (TextView) findViewById(R.id.tv_item_child_name);
        }

        @Override
        public void bindData(final ProductAttribute bean, final int positionParent, Object... datas) {

            // A null row leaves the map and the text unchanged.
            if(bean==null){
                return;
            }

            tv_item_child_name.setText(bean.getAttributes_name());
            List<ProductAttribute> sondata = bean.getSon_data();

            if(sondata!=null&&sondata.size()>0){

                ArrayList<String> product_attributes = new ArrayList<>();
                for(ProductAttribute item : bean.getSon_data()){
                    product_attributes.add(item.getAttributes_name());
                }

                // A new label adapter is made on each bind, and its selected index starts at 0.
                // This matches the first option stored in the map below.
                ProductDetailDialogLableAdapter lableAdapter = new ProductDetailDialogLableAdapter(sondata, mContext,tfl_layout);
                tfl_layout.setAdapter(lableAdapter);
                tfl_layout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {

                        lableAdapter.setCurrentChildPos(position);
                        lableAdapter.notifyDataChanged();

                        // Replaces only this group's entry. For example, tapping option 2 in row 1
                        // stores sondata.get(2) under key 1.
                        lablesMap.put(positionParent,sondata.get(position));

                        setSpecficationText();

                        return true;
                    }
                });

                // Every bind resets this group to option 0, so rebinding a row drops an earlier
                // tap.
                lablesMap.put(positionParent,sondata.get(0));
                setSpecficationText();
            }
        }

    }

    /**
     * Rebuilds the names and attrIds together from the map, so both lists stay in the same order.
     * The text always ends with " x" and the count, for example " x2".
     */
    private void setSpecficationText(){
        ArrayList<String> product_attributes = new ArrayList<>();
        // Clearing first keeps ids from piling up across calls.
        attrIds.clear();
        for(ProductAttribute item : lablesMap.values()){
            product_attributes.add(item.getAttributes_name());
            attrIds.add(item.getAttributes_id());
        }

        String specifications = StringUtils.joinSpecfications(product_attributes, " ");
        tv_selected_specifications.setText(specifications+" x"+productCount);
    }

}

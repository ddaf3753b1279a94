/*
 * Shows a row of course-type tabs as images with exactly one tab selected. The selected tab loads
 * its img_b picture into iv_sel, and the others load img_f into iv_nosel. currentSelpos starts at
 * 0, so the first tab begins selected. A tap stores the new position, rebinds every row so the old
 * tab switches back, and then tells onItemClickListener.
 */
package com.zalsafen.fineartstudent.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.base.ui.adapter.recycler.AbsViewHolder;
import com.base.ui.adapter.recycler.BaseRecyclerViewAdapter;
import com.library.util.glide.ImageLoader;
import com.zalsafen.fineartstudent.R;
import com.zalsafen.fineartstudent.bean.resp.CourseTypeResp;

import java.util.List;

public class CourseListTopAdapter extends BaseRecyclerViewAdapter<CourseTypeResp> {
    /**
     * Adapter position of the selected tab, shared by all holders; it defaults to 0.
     */
    private int currentSelpos;

    public CourseListTopAdapter(Context context, List<CourseTypeResp> datas) {
        super(context);
        // The given list is copied into mDataList, so it must be non-null; later changes to the
        // caller's list are not seen.
        mDataList.addAll(datas);
    }

    @Override
    public AbsViewHolder createViewHoler(View itemView, int viewType) {
        return new ProductViewHolder(itemView);
    }

    @Override
    public int getConvertViewRsId(int viewType) {
        return R.layout.item_course_list_top;
    }

    private class ProductViewHolder extends AbsViewHolder<CourseTypeResp> {

        private ImageView iv_sel;
        private ImageView iv_nosel;

        public ProductViewHolder(View itemView) {
            super(itemView);

        }


        @Override
        public void bindView() {
            iv_sel = (ImageView) findViewById(R.id.iv_sel);
             iv_nosel = (ImageView) findViewById(R.id.iv_nosel);

        }

        @Override
        public void bindData(final CourseTypeResp bean, final int position, Object... obj) {
            // A null entry is left as it is: no image is loaded and no new click listener is
            // attached.
            if(bean == null){
                return;
            }
            if(currentSelpos== position){
                iv_sel.setVisibility(View.VISIBLE);
                iv_nosel.setVisibility(View.GONE);
                ImageLoader .loadImage0(iv_sel,bean.getImg_b());
            }else {
                iv_sel.setVisibility(View.GONE);
                iv_nosel.setVisibility(View.VISIBLE);
                ImageLoader .loadImage0(iv_nosel,bean.getImg_f());
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured when this row was last bound.
                    // notifyDataSetChanged then rebinds all rows, so each row shows the selected
                    // or unselected image again.
                    currentSelpos = position;
                    notifyDataSetChanged();
                    if (onItemClickListener != null) {
                        onItemClickListener.click(bean, position);
                    }
                }
            });
        }
    }
}

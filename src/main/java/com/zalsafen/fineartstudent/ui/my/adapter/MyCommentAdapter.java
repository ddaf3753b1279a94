/*
 * Fills rows of the item_my_comment layout with sample images rather than with the bound item's
 * data. The item type is BaseBean and bindData never reads it, so the list only sets how many rows
 * appear. Each ViewHolder caches its views in bindView. Every bindData picks a random image entry
 * and a random image height, so the same row can look different each time it is rebound or
 * scrolled back into view.
 */
package com.zalsafen.fineartstudent.ui.my.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.ui.adapter.recycler.AbsViewHolder;
import com.base.ui.adapter.recycler.BaseRecyclerViewAdapter;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.library.common.Constants;
import com.library.util.glide.ImageLoader;
import com.zalsafen.fineartstudent.R;
import com.zalsafen.fineartstudent.bean.BaseBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Random;

public class MyCommentAdapter extends BaseRecyclerViewAdapter<BaseBean> {
    public MyCommentAdapter(Context mContext) {
        super(mContext);
    }

    /**
     * The returnType argument is not read; the list is replaced with eight empty BaseBean items so
     * there are rows to show.
     */
    public MyCommentAdapter(Context mContext, int returnType) {
        super(mContext);
        // placeholder items
        mDataList = new ArrayList<BaseBean>(){{
            add(new BaseBean());
            add(new BaseBean());
            add(new BaseBean());
            add(new BaseBean());
            add(new BaseBean());
            add(new BaseBean());
            add(new BaseBean());
            add(new BaseBean());
        }};
    }

    @Override
    public int getConvertViewRsId(int viewType) {
        return R.layout.item_my_comment;
    }

    @Override
    public AbsViewHolder createViewHoler(View view, int viewType) {
        return new ViewHolder(view);
    }

    private class ViewHolder extends AbsViewHolder<BaseBean> {

        private RoundedImageView riv_image;
        private CircleImageView civ_head;
        private TextView tv_content;
        private TextView tv_time;
        private LinearLayout ll_author_detail;
        private TextView tv_name;
        private TextView tv_age;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindView() {
            riv_image = (RoundedImageView) findViewById(R.id.riv_image);
            riv_image.setBorderColor(Color.TRANSPARENT);
            civ_head = (CircleImageView) findViewById(R.id.civ_head);
            tv_content = (TextView) findViewById(R.id.tv_content);
            tv_time = (TextView) findViewById(R.id.tv_time);
            tv_name = (TextView) findViewById(R.id.tv_name);
            tv_age = (TextView) findViewById(R.id.tv_age);
            ll_author_detail = (LinearLayout) findViewById(R.id.ll_author_detail);
        }

        @Override
        public void bindData(BaseBean bean, int position, Object... payloads) {
            // The index runs from 0 to 3, so Constants.names needs at least four entries; the same
            // index feeds both the main image and the head image.
            int index = new Random().nextInt(4);
            // Height in pixels from 400 to 599: nextInt(200) gives 0 to 199, so a draw of 137
            // becomes 537.
            int imageHegiht = new Random().nextInt(200) + 400;
            // Edits the view's existing LayoutParams in place and sets them back so the new height
            // takes effect.
            ViewGroup.LayoutParams layoutParams = riv_image.getLayoutParams();
            layoutParams.height = imageHegiht;
            riv_image.setLayoutParams(layoutParams);
            riv_image.setBorderColor(Color.TRANSPARENT);
            ImageLoader.loadImage(riv_image, Constants.names[index]);
            ImageLoader.loadImage(civ_head, Constants.names[index]);
        }
    }
}

/*
 * Binds StudentWorkResp records into rows of the item_home_student_works layout for a
 * RecyclerView, with each image's height sized to the picture's aspect ratio so rows can differ in
 * height. createViewHoler supplies a ViewHolder for each inflated row. Its bindView looks up the
 * child views once, and bindData then fills them, so bindView must have run before bindData.
 * Display sizes are cached on each bean, while the height helpers cache by position in maps, of
 * which clearHeightMap empties only the adapter-level one. Tapping a row opens WorkDetailActivity
 * with the work's task id.
 */
package com.zalsafen.fineartstudent.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.ui.adapter.recycler.AbsViewHolder;
import com.base.ui.adapter.recycler.BaseRecyclerViewAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.library.common.Constants;
import com.library.util.DeviceUtils;
import com.library.util.activity.ActivityUtils;
import com.library.util.glide.ImageLoader;
import com.zalsafen.fineartstudent.R;
import com.zalsafen.fineartstudent.bean.resp.StudentWorkResp;
import com.zalsafen.fineartstudent.ui.home.activity.WorkDetailActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * 学生作品
 */
public class StudentWorksAdapter extends BaseRecyclerViewAdapter<StudentWorkResp> {


    public StudentWorksAdapter(Context context) {
        super(context);
    }

    @Override
    public AbsViewHolder createViewHoler(View convertView, int viewType) {
        return new ViewHolder(convertView);
    }

    @Override
    public int getConvertViewRsId(int viewType) {
        return R.layout.item_home_student_works;
    }

    /**
     * Heights in pixels keyed by adapter position, filled by ViewHolder.setImageDrawable. An entry
     * stays until clearHeightMap runs, so after the list contents change, the old height for a
     * position is reused unless the map is cleared first.
     */
    private Map<Integer, Integer> mItemHeightMap = new HashMap<>();

    public void clearHeightMap(){
        mItemHeightMap.clear();
    }

    /**
     * Holder that loads a fixed URL, Constants.names[0], through Glide and sizes mIconIv from the
     * loaded drawable before showing it rounded.
     */
    class ViewHolder1 extends AbsViewHolder {

        private ImageView mIconIv;
        /**
         * Shadows the adapter's mItemHeightMap, so heights stored here belong to this holder only
         * and clearHeightMap does not reach them.
         */
        private Map<Integer, Integer> mItemHeightMap = new HashMap<>();

        public ViewHolder1(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(Object bean, final int position, Object... obj) {
            final String url = Constants.names[0];
            // A SimpleTarget receives the decoded Drawable instead of letting Glide put it into
            // the view, so the height can be computed from its intrinsic size first.
            Glide.with(mIconIv.getContext()).load(url).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull final Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    // post runs the resize on the view's thread after the current message, then
                    // the same URL is loaded again through ImageLoader as a rounded image.
                    ViewHolder1.this.mIconIv.post(new Runnable() {
                        @Override
                        public void run() {
                            ViewHolder1.this.setImageDrawable(ViewHolder1.this.mIconIv, resource, position);
                            ImageLoader.loadRoundImage(ViewHolder1.this.mIconIv, url);
                        }
                    });
                }
            });
        }

        private void setImageDrawable(ImageView imageView, Drawable drawable, int position) {
            if (imageView == null || drawable == null) {
                return;
            }
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            // A cached height is reused only when it is nonzero, so a stored 0 is recomputed on
            // the next call.
            if (mItemHeightMap.get(position) != null && mItemHeightMap.get(position) != 0) {
                params.height = (int) mItemHeightMap.get(position);
                imageView.setLayoutParams(params);
                return;
            }

            // Width over height of the drawable; for example, 400x300 gives 1.333.
            float scale = (float) drawable.getIntrinsicWidth() / (float) drawable.getIntrinsicHeight();
            int contentWidth;
            if (imageView.getWidth() != 0) {
                contentWidth = imageView.getWidth();
            } else {
                // measure(0, 0) passes MeasureSpec UNSPECIFIED with size 0, letting a view that
                // has not been laid out yet report the width it wants.
                imageView.measure(0, 0);
                contentWidth = imageView.getMeasuredWidth();
            }
            if (contentWidth == 0) {
                //宽度仍为0时，取屏幕宽度减去边距
                contentWidth = (int) (DeviceUtils.getScreenPx(imageView.getContext()).width() - DeviceUtils.dip2px(imageView.getContext(), 32));
            }
            // Height keeps the drawable's ratio at the chosen width: a 984 px width with scale
            // 1.333 gives 738 px, truncated by the int cast.
            int height = (int) ((float) contentWidth / scale);

            params.height = height;
            imageView.setLayoutParams(params);
            mItemHeightMap.put(position, height);
        }

        @Override
        public void bindView() {
        }
    }

    /**
     * Holder for one student work: cover image, author avatar, name, age and task title.
     */
    private class ViewHolder extends AbsViewHolder<StudentWorkResp>{

        private RoundedImageView riv_image;
        private CircleImageView civ_head;
        private TextView tv_title;
        private LinearLayout ll_author_detail;
        private TextView tv_name;
        private TextView tv_age;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindView() {
            riv_image = (RoundedImageView)findViewById(R.id.riv_image);
            // Color 0 is fully transparent, so the rounded border draws nothing visible.
            riv_image.setBorderColor(0);
            civ_head = (CircleImageView)findViewById(R.id.civ_head);
            tv_title = (TextView)findViewById(R.id.tv_title);
            //作者信息
            tv_name = (TextView)findViewById(R.id.tv_name);
            tv_age = (TextView)findViewById(R.id.tv_age);
            ll_author_detail = (LinearLayout)findViewById(R.id.ll_author_detail);
        }

        @Override
        public void bindData(StudentWorkResp bean, int position, Object... obj) {

            ll_author_detail.setVisibility(View.VISIBLE);
            tv_name.setText(bean.getNickname());
            tv_age.setText(bean.getAge());

            // Rows without an image URL have their recycled image and height cleared below.
            if(!TextUtils.isEmpty(bean.getImg_url())){
                // The display size is computed once and stored on the bean, so rebinding the same
                // bean after scrolling reuses it. Width and height must be parseable numbers,
                // because Float.parseFloat throws otherwise.
                if(bean.getShowHeight()==0||bean.getShowWidth()==0){
                    float sc = Float.parseFloat(bean.getWidth())/Float.parseFloat(bean.getHeight());
                    // Two columns share the screen width minus 32 dp of margin. A 1080 px screen
                    // with a 96 px margin gives (1080-96)/2 = 492 px, and an 800x600 picture (sc
                    // 1.333) then shows 369 px high.
                    int showW = (int) (DeviceUtils.getScreenPx(riv_image.getContext()).width()- DeviceUtils.dip2px(riv_image.getContext(), 32))/2;
                    bean.setShowWidth(showW);
                    bean.setShowHeight((int) (showW/sc));
                }
                // Setting the height before loading reserves the row's final size, so the row does
                // not change height when the image arrives.
                ViewGroup.LayoutParams params = riv_image.getLayoutParams();
                params.height = bean.getShowHeight();
                riv_image.setLayoutParams(params);
                ImageLoader.loadImage(riv_image, bean.getImg_url());
            }else{
                // Cancelling Glide's request and clearing the drawable keep a recycled row from
                // showing, or later receiving, the previous item's picture. WRAP_CONTENT undoes
                // the height set for that item.
                Glide.with(riv_image.getContext()).clear(riv_image);
                riv_image.setImageDrawable(null);
                ViewGroup.LayoutParams params = riv_image.getLayoutParams();
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                riv_image.setLayoutParams(params);
            }


            // The avatar follows the same recycling rule: an empty head_img clears any earlier
            // request and image.
            if(!TextUtils.isEmpty(bean.getHead_img())){
                ImageLoader.loadImage(civ_head, bean.getHead_img());
            }else{
                Glide.with(civ_head.getContext()).clear(civ_head);
                civ_head.setImageDrawable(null);
            }
            tv_title.setText(bean.getTask_name());

            // A new listener is set on every bind so the click uses this bean's task id rather
            // than the one the recycled row first showed. The id goes under the extra key
            // "key_string".
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, WorkDetailActivity.class);
                    intent.putExtra("key_string", bean.getTask_id());
                    ActivityUtils.launchActivity(mContext, intent);
                }
            });
        }

        /**
         * Works like ViewHolder1.setImageDrawable but always uses half of the screen width minus
         * 32 dp, the same column width bindData uses, and caches in the adapter-level
         * mItemHeightMap.
         */
        private void setImageDrawable(ImageView imageView, Drawable drawable, int position, StudentWorkResp bean) {
        if (imageView == null || drawable == null) {
            return;
        }
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        if (mItemHeightMap.get(position) != null && mItemHeightMap.get(position) != 0) {
            params.height = (int) mItemHeightMap.get(position);
            imageView.setLayoutParams(params);
            return;
        }

        float scale = (float) drawable.getIntrinsicWidth() / (float) drawable.getIntrinsicHeight();
        //宽度取屏幕宽度减去边距后的一半，高度按照图片宽高比计算
        int screenWidth = (int) (DeviceUtils.getScreenPx(imageView.getContext()).width() - DeviceUtils.dip2px(imageView.getContext(), 32));
        int contentWidth = screenWidth/2;
        // With a 492 px column and a 4:3 drawable (scale 1.333), the height is 369 px.
        int height = (int) ((float) contentWidth / scale);

        params.height = height;
        imageView.setLayoutParams(params);
        mItemHeightMap.put(position, height);
    }

    }
}

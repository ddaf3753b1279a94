/*
 * Fills a list of student-work cards, each with a cover image, a title and, if enabled, the
 * author's nickname and age. Each bind first gives the cover a random height of 400 to 599 px.
 * Glide then loads the image, and the callback resets the height so the image keeps its aspect
 * ratio at half the screen width minus 32dp. boundUrl stores the URL each holder last bound, so a
 * load that finishes after the holder was reused is dropped. Tapping a card opens
 * WorkDetailActivity with the work's task id.
 */
package com.zalsafen.fineartstudent.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.library.util.DeviceUtils;
import com.library.util.activity.ActivityUtils;
import com.library.util.glide.ImageLoader;
import com.zalsafen.fineartstudent.R;
import com.zalsafen.fineartstudent.bean.resp.StudentWorkResp;
import com.zalsafen.fineartstudent.ui.home.activity.WorkDetailActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Random;

public class HomeStudentWorksAdapter extends BaseRecyclerViewAdapter<StudentWorkResp> {

	/**
	 * Set only through the second constructor; when false, the author block is hidden and nickname
	 * and age are not bound.
	 */
	private boolean isShowAuthorDetail;
	public HomeStudentWorksAdapter(Context context) {
		super(context);
	}

	public HomeStudentWorksAdapter(Context context, boolean isShowAuthorDetail) {
		super(context);
		this.isShowAuthorDetail = isShowAuthorDetail;
	}

	@Override
	public AbsViewHolder createViewHoler(View itemView, int viewType) {
		return new ViewHolder(itemView);
	}

	@Override
	public int getConvertViewRsId(int viewType) {
		return R.layout.item_home_student_works;
	}

	private class ViewHolder extends AbsViewHolder<StudentWorkResp> {
		private RoundedImageView riv_image;
		private CircleImageView civ_head;
		private TextView tv_title, tv_name, tv_age;
		private LinearLayout ll_author_detail;
		/**
		 * Written on every bind before the load starts, even when the URL is empty, so older
		 * callbacks can tell that they are stale.
		 */
		private String boundUrl;

		public ViewHolder(View itemView) {
			super(itemView);
		}

		@Override
		public void bindView() {
			riv_image = (RoundedImageView) findViewById(R.id.riv_image);
			civ_head = (CircleImageView) findViewById(R.id.civ_head);
			tv_title = (TextView) findViewById(R.id.tv_title);
			tv_name = (TextView) findViewById(R.id.tv_name);
			tv_age = (TextView) findViewById(R.id.tv_age);
			ll_author_detail = (LinearLayout) findViewById(R.id.ll_author_detail);
		}

		@Override
		public void bindData(final StudentWorkResp bean, final int position, Object... obj) {
			if (isShowAuthorDetail) {
				ll_author_detail.setVisibility(View.VISIBLE);
				tv_name.setText(bean.getNickname());
				tv_age.setText(bean.getAge());
			} else {
				ll_author_detail.setVisibility(View.GONE);
			}

			Random randomHeight = new Random();

			int randomBaseIndex = randomHeight.nextInt(4);

			// nextInt(200) returns 0 to 199, so the placeholder height is 400 to 599 px until the
			// real image size is known.
			int baseHeightId = randomHeight.nextInt(200) + 400;

			ViewGroup.LayoutParams params = riv_image.getLayoutParams();
			params.height = baseHeightId;

			riv_image.setLayoutParams(params);

			riv_image.setBorderColor(Color.TRANSPARENT);
			boundUrl = bean.getImg_url();
			if (!TextUtils.isEmpty(bean.getImg_url())) {
				final String imageUrl = bean.getImg_url();
				
				Glide.with(riv_image.getContext()).load(imageUrl).into(new SimpleTarget<Drawable>() {
					@Override
					public void onResourceReady(@NonNull final Drawable resource, @Nullable Transition<? super Drawable> transition) {
						// The load can finish after the holder is recycled, so a late callback is
						// ignored when the holder is now bound to another image.
						riv_image.post(new Runnable() {
							@Override
							public void run() {
								if (!imageUrl.equals(boundUrl))
									return;
								// Resizes the view from the loaded drawable's size before the
								// image is shown.
								setImageDrawable(riv_image, resource, position, bean);

								// After sizing, the same URL is shown through ImageLoader, which
								// makes a second request for the image.
								ImageLoader.loadImage(riv_image, imageUrl);
							}
						});
					}
				});
			} else {
				// With no URL, the pending request and the old drawable are cleared so a reused
				// holder does not show the previous work's image.
				Glide.with(riv_image.getContext()).clear(riv_image);
				riv_image.setImageDrawable(null);
			}

			if (!TextUtils.isEmpty(bean.getHead_img())) {
				ImageLoader.loadImage(civ_head, bean.getHead_img());
			} else {
				// The avatar is cleared the same way when head_img is empty.
				Glide.with(civ_head.getContext()).clear(civ_head);
				civ_head.setImageDrawable(null);
			}

			tv_title.setText(bean.getTask_name());

			// The bean is captured at bind time, so each tap opens the work this holder shows now.
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, WorkDetailActivity.class);
					intent.putExtra("key_string", bean.getTask_id());
					ActivityUtils.launchActivity(mContext, intent);
				}
			});
		}


		private void setImageDrawable(ImageView view, Drawable mDrawable, int position, StudentWorkResp bean) {
			// Without a view or drawable, the height is left as the random placeholder.
			if (view == null || mDrawable == null)
				return;

			ViewGroup.LayoutParams mParams = view.getLayoutParams();

			// Width divided by height, forced to float. For example, a 800x1200 image gives about
			// 0.667.
			float siz = mDrawable.getIntrinsicWidth() / (mDrawable.getIntrinsicHeight() * 1f);

			//两列
			mParams.height = (int) ((int) (DeviceUtils.getScreenPx(view.getContext()).width() - DeviceUtils.dip2px(view.getContext(), 32.0F)) / 2 / siz);

			view.setLayoutParams(mParams);
		}

	}
}

/*
 * Shows one ImageView per url in a ViewPager, with a row of dots, one per page, at the bottom
 * centre. bindData copies the urls, installs a fresh adapter that loads each image when its page
 * is created, and rebuilds the dots. A page-change listener, registered once in the constructor,
 * recolours the dots through selectDot. The setters return this so calls can be chained.
 */
package com.library.widget.viewpager.beanner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.library.util.ScreenUtil;
import com.library.util.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Swipeable row of images loaded from urls, with a dot per page marking the current one. A tap on
 * an image reports its position.
 */
public class BannerView extends FrameLayout {
    private final ViewPager mViewPager;
    private final LinearLayout mDots;
    /**
     * The view's own copy of the urls, which the adapter reads. bindData refills it and installs a
     * new adapter in the same call.
     */
    private final List<String> mUrls = new ArrayList<>();
    private OnBannerItemClickListener mOnBannerItemClickListener;

    public interface OnBannerItemClickListener {
        void onBannerItemClick(View view, int currentPosition);
    }

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mDots = new LinearLayout(context);
        // The dots row overlays the pager, centred along the bottom edge and 8dp above it.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(mDots, lp);
        // Registered once here and not in bindData, so rebinding does not stack listeners.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    public void setPageMargin(int marginPixels) {
        mViewPager.setPageMargin(marginPixels);
    }

    public BannerView bindData(List<String> urls) {
        mUrls.clear();
        if (urls != null) mUrls.addAll(urls);
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mUrls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page is keyed by its own ImageView, which instantiateItem returns.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView iv = new ImageView(container.getContext());
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // An image is fetched only when the pager creates its page, which happens for the
                // current page and its neighbours.
                ImageLoader.loadImage(iv, mUrls.get(position));
                iv.setOnClickListener(v -> {
                    // The position is captured per page, so the listener receives the page's index
                    // in the url list.
                    if (mOnBannerItemClickListener != null) mOnBannerItemClickListener.onBannerItemClick(v, position);
                });
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Drops a page the pager no longer keeps. If that page returns, a new ImageView is
                // created and loaded again.
                container.removeView((View) object);
            }
        });
        mDots.removeAllViews();
        for (int i = 0; i < mUrls.size(); i++) {
            // Each dot is 6dp square with 3dp on each side, so n dots take n * 12dp. For example,
            // 5 urls give a 60dp row.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = lp.rightMargin = dp(3);
            mDots.addView(new View(getContext()), lp);
        }
        // Marks the first dot. With no urls there are no dots, so nothing changes.
        selectDot(0);
        return this;
    }

    public BannerView setOnBannerItemClickListener(OnBannerItemClickListener listener) {
        mOnBannerItemClickListener = listener;
        return this;
    }

    public BannerView setDotVisibility(int visibility) {
        mDots.setVisibility(visibility);
        return this;
    }

    private void selectDot(int position) {
        for (int i = 0; i < mDots.getChildCount(); i++) {
            // Builds a new oval per dot on each call. The current page's dot is fully opaque and
            // the others are partly transparent.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? 0xFFFFFFFF : 0x80FFFFFF);
            mDots.getChildAt(i).setBackground(dot);
        }
    }

    private int dp(float dp) {
        return ScreenUtil.getDpValue(getContext(), dp);
    }
}

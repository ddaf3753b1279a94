/*
 * Shows a home-screen image carousel. setBannerData copies each item's cover URL into a list in
 * the same order, gives that list to the Banner with a Glide-backed loader, and starts auto-play.
 * A tap passes the item at the tapped position to jump, which opens either a web page or a course
 * detail screen depending on the item's jump type. banner is assigned only in initView, so
 * setBannerData depends on initView having run first.
 */
package com.zalsafen.fineartstudent.ui.home.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.ui.view.BaseLinearLayout;
import com.library.host.HostHelper;
import com.library.util.activity.ActivityUtils;
import com.zalsafen.fineartstudent.R;
import com.zalsafen.fineartstudent.bean.BaseBean;
import com.zalsafen.fineartstudent.bean.resp.BannerResp;
import com.zalsafen.fineartstudent.ui.home.activity.CourseDetailActivity;
import com.zalsafen.fineartstudent.ui.html.HtmlAct;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HomeBannerView extends BaseLinearLayout {


    private Banner banner;
    private TextView tv_home;


    public HomeBannerView(Context context) {
        super(context);
    }

    public HomeBannerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeBannerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getContentViewRsId() {
        return R.layout.layout_home_banner;
    }

    @Override
    public void init() {
    }

    @Override
    public void initView() {
        banner = (Banner) findViewById(R.id.banner);
        tv_home = (TextView) findViewById(R.id.tv_home);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void setViewsValue() {

    }

    public void setBannerData(final List<BannerResp> bannerData) {
        // Null or empty data returns early and leaves whatever the carousel showed before.
        if (bannerData == null || bannerData.size() == 0) return;

        // Images are added in the same order as bannerData, so a carousel position indexes
        // straight into bannerData in the click handler below.
        List<String> images = new ArrayList<>();
        for (BannerResp bean : bannerData) {
            images.add(bean.getCover_url());
        }

        banner.setImages(images);
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                // path is turned into text by string concatenation, so each cover URL from the
                // list above reaches the Glide loader as a String.
                com.library.util.glide.ImageLoader.setImageRound(HostHelper.getInstance().getAppContext(), imageView, "" + path, 0, true);


            }
        });
        banner.isAutoPlay(true);
        banner.setIndicatorGravity(6);
        // Pages advance every 3000 ms while auto-play is on.
        banner.setDelayTime(3000);
        banner.start();
        banner.hideIndicator();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // bannerData is the list passed to this call and captured as final, so a later
                // setBannerData call installs a new listener with its own list.
                jump(bannerData.get(position));
            }
        });
    }

    public void jump(BannerResp bean) {
        if (bean == null) return;
        // Jump type "1" opens the item's H5 URL in HtmlAct with its title, "2" starts
        // CourseDetailActivity with the lesson id under "key_string", and any other value does
        // nothing.
        switch (bean.getJump_type()) {
            case "1":
                HtmlAct.show(HostHelper.getInstance().getAppContext(), bean.getTitle(), bean.getH5_url());
                break;
            case "2":
                Intent intent = new Intent(HostHelper.getInstance().getAppContext(), CourseDetailActivity.class);
                intent.putExtra("key_string", bean.getLesson_id());
                ActivityUtils.launchActivity(HostHelper.getInstance().getAppContext(), intent);
                break;
            default:
                break;
        }
    }


    public void bindData(BaseBean data) {
        if (data == null) return;

    }

    public void onDestroy() {

    }
}

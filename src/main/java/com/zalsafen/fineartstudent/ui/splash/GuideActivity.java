/*
 * Shows the first-run guide: a ViewPager pages through three full-screen images, and the next
 * button fades in as the user swipes towards the last page. Tapping the button on the last page
 * records that the guide has been seen, opens the main screen and closes the guide. initListener
 * needs the views that initView looks up, and the adapter is attached in setViewsValue.
 */
package com.zalsafen.fineartstudent.ui.splash;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.base.ui.activity.BaseActivity;
import com.base.util.StatusBarCompat;
import com.library.util.PreferencesUtils;
import com.library.util.activity.ActivityUtils;
import com.zalsafen.fineartstudent.R;
import com.zalsafen.fineartstudent.ui.main.MainActivity;

public class GuideActivity extends BaseActivity {

    private ViewPager mViewPager;
    private ImageView mNextBtn;
    
    @Override
    public void onClickDispatch(View view) {
        // The scroll callback below removes this button's listener on pages 0 and 1 and restores
        // it on page 2, so the jump is reached from the last page.
        if(view.getId() == R.id.next_btn){
            jump();
        }
    }

    @Override
    public void init() {
        StatusBarCompat.setStatusBarFullScreen(this);

    }

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initView() {
        mViewPager = (ViewPager)findViewById(R.id.viewPager);
        mNextBtn = (ImageView) findViewById(R.id.next_btn);
    }

    @Override
    public void initListener() {
        mNextBtn.setOnClickListener(this);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the page at the left edge and positionOffset is how far (0 to 1) the
                // next page has slid in, so the button follows the swipe rather than the settled
                // page.
                switch (position) {
                    case 0:
                        // On the first page the button is hidden, disabled and not clickable.
                        mNextBtn.setEnabled(false);
                        mNextBtn.setAlpha(0f);
                        mNextBtn.setOnClickListener(null);
                        break;
                    case 1:
                        // Between the second and third pages the button fades in with the swipe;
                        // halfway across gives alpha 0.5. It stays unclickable until page 2 is
                        // reached.
                        mNextBtn.setAlpha(positionOffset);
                        mNextBtn.setOnClickListener(null);
                        break;

                    case 2:
                        // On the last page the button is fully visible, enabled and clickable
                        // again.
                        mNextBtn.setAlpha(1.0F);
                        mNextBtn.setEnabled(true);
                        mNextBtn.setOnClickListener(GuideActivity.this);
                        break;
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void setViewsValue() {
        mViewPager.setAdapter(new GuideAdapter(getApplicationContext()));
    }

    public class GuideAdapter extends PagerAdapter {

        private Context mContext;
        /**
         * The page count comes from this array, so adding a drawable here adds a guide page.
         */
        private int[] mImageId = new int[]{R.drawable.guide1, R.drawable.guide2, R.drawable.guide3};

        public GuideAdapter(Context context){
            this.mContext = context;
        }


        public int[] getImageId() {
            return mImageId;
        }

        @Override
        public int getCount() {
            return mImageId.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the ImageView itself, the same object instantiateItem returns.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(mContext);
            imageView.setBackgroundResource(mImageId[position]);
            container.addView(imageView);
            return imageView;
        }
    }

    /**
     * 跳转至下一界面
     */
    private void jump(){
        // Storing false makes SplashActivity.showNext skip the guide on later launches.
        PreferencesUtils.getInstance().putBoolean("setting_first_launcher", false);

        ActivityUtils.launchActivity(getApplicationContext(), MainActivity.class);
        finish();
    }
}

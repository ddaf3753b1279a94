/*
 * Shows the splash screen for a short fixed delay, then routes to the guide on first launch or to
 * the main screen otherwise. setViewsValue starts the countdown by posting a delayed message to a
 * main-thread handler. Handling that message calls showNext, which launches the next activity and
 * finishes the splash.
 */
package com.zalsafen.fineartstudent.ui.splash;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.base.ui.activity.BaseActivity;
import com.library.util.PreferencesUtils;
import com.library.util.activity.ActivityUtils;
import com.zalsafen.fineartstudent.R;
import com.zalsafen.fineartstudent.ui.main.MainActivity;

public class SplashActivity extends BaseActivity {
    /**
     * Delay in milliseconds before showNext runs.
     */
    private final long COUNT_DOWN_DELAY = 600;
    private boolean mIsLoadConfigSuccess = false;
    private boolean mIsCountDownSuccess = false;
    private final int LOAD_CONFIG_SUCCESS = 1000;
    private final int COUNT_DOWN_SUCCESS = 1001;
    /**
     * Bound to the main looper, so showNext runs on the UI thread; any message other than
     * COUNT_DOWN_SUCCESS is ignored.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == COUNT_DOWN_SUCCESS){
                showNext();
            }
        }
    };

    @Override
    public void init() {

    }

    @Override
    public void onClickDispatch(View view) {

    }

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void setViewsValue() {
        countDown();
    }

    /**
     * 显示下一个。。。
     */
    public void showNext(){
        // The flag reads true when it has never been stored, so a fresh install goes to the guide
        // until GuideActivity.jump stores false.
        if(PreferencesUtils.getInstance().getBoolean("setting_first_launcher", true)){
            ActivityUtils.launchActivity(getApplicationContext(), GuideActivity.class);
        }else{
            ActivityUtils.launchActivity(getApplicationContext(), MainActivity.class);
        }

        finish();
    }

    /**
     * 倒计时
     */
    public void countDown(){
        mHandler.sendEmptyMessageDelayed(COUNT_DOWN_SUCCESS, COUNT_DOWN_DELAY);
    }
}

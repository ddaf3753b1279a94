/*
 * Plays one video full screen in landscape, using the URL passed in the "key_string" extra.
 * setViewsValue starts playback once, with the player's top and bottom bars hidden. Back presses
 * go to the player first, and all videos are released when the screen pauses. AutoSize adapts this
 * screen to a design size of 375dp measured on height, not width.
 */
package com.zalsafen.fineartstudent.ui.knowledge.activity;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.base.ui.activity.BaseActivity;
import com.library.log.LogUtils;
import com.zalsafen.fineartstudent.R;
import com.zalsafen.fineartstudent.widget.player.Player;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * 学习详情 横版视频播放界面
 */
public class VideoPlayLandActivity extends BaseActivity implements CustomAdapt {


    @BindView(R.id.video_play)
    JZVideoPlayerStandard video_play;

    @Override
    public void onClickDispatch(View v) {
        switch (v.getId()) {
            case R.id.title_back_image:
                finish();
                break;
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void init() {

    }

    @Override
    public void initListener() {
    }

    @Override
    public void setViewsValue() {
        videoPlay();
    }


    public void videoPlay() {
        String videoUrl = getIntent().getStringExtra("key_string");
        // An empty or missing URL leaves the player idle.
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        if (video_play != null) {
            video_play.setFroceLandSpace(true);
            video_play.topContainer.setVisibility(View.GONE);
            video_play.bottomContainer.setVisibility(View.GONE);

            // Playback is started only when the player is not already playing, so a repeat call
            // does not restart the video.
            if (video_play.currentState != JZVideoPlayer.CURRENT_STATE_PLAYING) {
                LogUtils.e("播放器状态3=播放中" + ":" + video_play.currentState);
                Player.play(video_play, videoUrl, "", "", false);
                Player.startPlay(video_play);
            } else  {
                LogUtils.e("===播放器状态3=播放中:" + video_play.currentState);
            }

        }else {
            LogUtils.e("===播放器为空");
        }
    }


    @Override
    public float getSizeInDp() {
        return 375f;
    }

    @Override
    public boolean isBaseOnWidth() {
        // With false, AutoSize treats the 375dp from getSizeInDp as the design height.
        return false;
    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the player handled the press itself; only otherwise does the
        // activity close.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing on pause stops playback and frees the player whenever the screen leaves the
        // foreground.
        JZVideoPlayer.releaseAllVideos();

    }

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_video_play_land;
    }


}

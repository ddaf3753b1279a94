/*
 * Static helpers for configuring a JZVideoPlayerStandard. The short overloads fill in defaults and
 * delegate to the six-argument play. That method loads the source, then either hides the control
 * bars or shows a cover image, and with autoplay starts playback at once. stop releases every
 * player through the library's static call.
 */
package com.zalsafen.fineartstudent.widget.player;

import android.view.View;
import android.widget.ImageView;

import cn.jzvd.JZVideoPlayerStandard;

import com.library.util.glide.ImageLoader;
import com.zalsafen.fineartstudent.R;

import ss.com.reslib.helper.AdjustHelper;

public class Player {

    public static void play(JZVideoPlayerStandard jzvdStd, String path, String thumbPath, String title) {
        // Defaults to autoplay; this chain ends up with the control bars hidden.
        play(jzvdStd, path, thumbPath, title, true);
    }

    public static void play(JZVideoPlayerStandard jzvdStd, String path, String thumbPath, String title, boolean autoPlay) {
        // Fixes isHide to true, so the cover image is never loaded on this path.
        play(jzvdStd, path, thumbPath, "", autoPlay, true);
    }

    public static void play(JZVideoPlayerStandard jzvdStd, String path, String thumbPath, String title, boolean autoPlay,
                            boolean isHide) {
        // setUpII is used only when playback starts immediately; the manual path uses plain setUp
        // and waits for the user.
        if (autoPlay) {
            jzvdStd.setUpII(path, 1, title);
        } else {
            jzvdStd.setUp(path, 1, title);
        }
        jzvdStd.startButton.setImageResource(R.drawable.jz_click_play_selector);

        // The thumbnail is loaded only when the bars stay visible; with isHide the thumbPath
        // argument is ignored.
        if (isHide) {
            jzvdStd.bottomContainer.setVisibility(View.GONE);
            jzvdStd.topContainer.setVisibility(View.GONE);
        } else {
            ImageLoader.setDefImage(jzvdStd.thumbImageView.getContext(), jzvdStd.thumbImageView,
                    thumbPath, AdjustHelper.Specification.SP_DEF);
        }

        // After startVideo, saveProgressReset is called; startPlay repeats the same pair for a
        // player prepared without autoplay.
        if (autoPlay) {
            jzvdStd.thumbImageView.setVisibility(View.VISIBLE);
            jzvdStd.thumbImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            jzvdStd.startVideo();
            jzvdStd.saveProgressReset();
        }
    }

    public static void play(JZVideoPlayerStandard jzvdStd, String path, String thumbPath) {
        play(jzvdStd, path, thumbPath, "", false, false);
    }

    public static void startPlay(JZVideoPlayerStandard jzvdStd) {
        jzvdStd.startVideo();
        jzvdStd.saveProgressReset();
    }

    /**
     * 不设置封面
     */
    public static void play(JZVideoPlayerStandard jzvdStd, String path) {
        // Only loads the source: the bars keep their defaults and no thumbnail, start icon or
        // playback is applied.
        jzvdStd.setUp(path, 1, "");
    }

    /**
     * 销毁资源
     */
    public static void stop(JZVideoPlayerStandard jzvdStd) {
        if(jzvdStd != null) {
            // releaseAllVideos is static and stops every player, not just the one passed; the
            // argument only gates the call.
            JZVideoPlayerStandard.releaseAllVideos();
        }

    }
}

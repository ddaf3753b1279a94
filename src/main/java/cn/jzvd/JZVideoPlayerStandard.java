/*
 * Extends the JZVideoPlayer base with the standard layout and lets a host screen attach optional
 * widgets of its own. Every state callback first runs the base handler and then calls
 * updateControls. That method recomputes the icons and the visibility of the start button, thumb
 * and retry layout from currentState. Progress updates and resets go through showOutProgress,
 * which mirrors them onto whichever host widgets are set. Clicks from the retry button, the host
 * play button and the picture all arrive in onClick, which either handles them or passes them on
 * to the base handler.
 */
package cn.jzvd;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * The player of the app's fork, on the served JZVideoPlayer: the served layout with its start button and
 * thumb, plus the fork's members. The screen may hand over its own seek bar, time labels and play button,
 * which then follow and drive the video; a tap on the picture calls CourseDetailsListener.screenPlay().
 */
public class JZVideoPlayerStandard extends JZVideoPlayer {
    /**
     * Hidden while the state is playing or paused and shown in every other state; only
     * updateControls changes it.
     */
    public ImageView thumbImageView;
    private boolean mCancelPlayLayout;
    /**
     * The host widgets below are each null until their setter runs, and showOutProgress and
     * updateControls skip any that are null.
     */
    private SeekBar mOutSeekbar;
    private TextView mTotalTime;
    private TextView mCurrentTime;
    private ImageView mOutPlayControl;
    private CourseDetailsListener mCourseDetailsListener;

    public JZVideoPlayerStandard(Context context) {
        super(context);
    }

    public JZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jz_layout_standard;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        thumbImageView = findViewById(R.id.thumb);
        findViewById(R.id.retry_btn).setOnClickListener(this);
    }

    /** setUp that prepares the url again even when it is the one already set. */
    public void setUpII(String url, int screen, Object... objects) {
        dataSourceObjects = null;
        setUp(url, screen, objects);
    }

    /** Plays from the start: drops the position saved for the current url. */
    public void saveProgressReset() {
        JZUtils.clearSavedProgress(getContext(), getCurrentUrl());
    }

    public void setFroceLandSpace(boolean force) {
        // Passing false does nothing, and the orientation is not put back.
        if (force) {
            JZUtils.setRequestedOrientation(getContext(), ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    /** Hides the centre start button; the screen's own play button is used instead. */
    public void setCanclePlaylayout(boolean cancel) {
        mCancelPlayLayout = cancel;
        // Applied at once instead of waiting for the next state change.
        updateControls();
    }

    public void setOutSeekbar(SeekBar seekBar) {
        mOutSeekbar = seekBar;
        // A 0 to 100 range for the progress value that showOutProgress writes into this bar.
        seekBar.setMax(100);
        // The player itself is the listener, so dragging this bar goes through the player's own
        // seek bar callbacks.
        seekBar.setOnSeekBarChangeListener(this);
    }

    public void setTotal_time(TextView totalTime) {
        mTotalTime = totalTime;
    }

    public void setCurrent_time(TextView currentTime) {
        mCurrentTime = currentTime;
    }

    public void setOutPlayControl(ImageView playControl) {
        mOutPlayControl = playControl;
        // Clicks on this button arrive in onClick, which hands them to the base as clicks on
        // startButton; the icon is synced right away.
        playControl.setOnClickListener(this);
        updateControls();
    }

    public void setCourseDetailsListener(CourseDetailsListener listener) {
        mCourseDetailsListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Retry restarts the video and returns before the base click handling ever sees this view.
        if (v.getId() == R.id.retry_btn) {
            startVideo();
            return;
        }
        // The host play button is passed on as startButton, so it toggles play and pause the same
        // way the centre button does.
        super.onClick(v == mOutPlayControl ? startButton : v);
        // The base still handles a tap on the picture first, and the listener is told afterwards.
        if (v.getId() == R.id.surface_container && mCourseDetailsListener != null) {
            mCourseDetailsListener.screenPlay();
        }
    }

    @Override
    public void setProgressAndText(int progress, long position, long duration) {
        super.setProgressAndText(progress, position, duration);
        showOutProgress(progress, position, duration);
    }

    @Override
    public void resetProgressAndTime() {
        super.resetProgressAndTime();
        // Clears the host widgets as well: the bar goes to 0 and both labels show the text JZUtils
        // gives for 0.
        showOutProgress(0, 0, 0);
    }

    private void showOutProgress(int progress, long position, long duration) {
        // While the user is dragging, the bar is left where the finger put it instead of jumping
        // back to the playing position.
        if (mOutSeekbar != null && !mTouchingProgressBar) {
            mOutSeekbar.setProgress(progress);
        }
        if (mCurrentTime != null) {
            mCurrentTime.setText(JZUtils.stringForTime(position));
        }
        if (mTotalTime != null) {
            mTotalTime.setText(JZUtils.stringForTime(duration));
        }
    }

    @Override
    public void onStateNormal() {
        // Each state callback runs the base first, so updateControls reads the new currentState.
        super.onStateNormal();
        updateControls();
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        updateControls();
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        updateControls();
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        updateControls();
    }

    @Override
    public void onStateError() {
        super.onStateError();
        updateControls();
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        updateControls();
    }

    private void updateControls() {
        boolean playing = currentState == CURRENT_STATE_PLAYING;
        // Example: CURRENT_STATE_PAUSE gives the play icon and hides both the thumb and the retry
        // layout.
        int icon = playing ? R.drawable.jz_click_pause_selector : R.drawable.jz_click_play_selector;
        startButton.setImageResource(icon);
        // Visibility is set again on every call, so it overrides whatever the base state handler
        // just did while mCancelPlayLayout is true.
        startButton.setVisibility(mCancelPlayLayout ? GONE : VISIBLE);
        if (mOutPlayControl != null) {
            mOutPlayControl.setImageResource(icon);
        }
        thumbImageView.setVisibility(playing || currentState == CURRENT_STATE_PAUSE ? GONE : VISIBLE);
        // The retry layout shows only in the error state; its button was wired in init.
        findViewById(R.id.retry_layout).setVisibility(currentState == CURRENT_STATE_ERROR ? VISIBLE : GONE);
    }
}

/*
 * playUrl resets the single MediaPlayer and prepares the url asynchronously. onPrepared then sets
 * mPrepared, shows the zero position and notifies the listener; only after that does start play
 * and post a main-thread tick that refreshes the views every 500 ms while playing. The mPrepared
 * flag gates the calls that need a prepared player, and errors clear it. stop releases the player
 * and sets it to null, while reset keeps it for another playUrl.
 */
package com.library.util;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Streams one audio url with MediaPlayer and drives a seek bar and the current/total time labels.
 */
public class AudioPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, SeekBar.OnSeekBarChangeListener {

    public interface AudioPlayerListener {
        void onPrepardCompletion(MediaPlayer mp);

        void onCompletion(MediaPlayer mp);

        void cancleDialog();
    }

    private MediaPlayer mPlayer = new MediaPlayer();
    private SeekBar mSeekBar;
    private TextView mCurrent, mTotal;
    private AudioPlayerListener mListener;
    /**
     * True only from onPrepared until the next playUrl, reset, stop or error, the window in which
     * MediaPlayer accepts start, pause and seekTo.
     */
    private boolean mPrepared;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mPlayer != null && mPrepared) {
                showTime(mPlayer.getCurrentPosition());
                // Reposts only while playing, so a pause or the end of the track ends the loop;
                // start posts it again.
                if (mPlayer.isPlaying()) mHandler.postDelayed(this, 500);
            }
        }
    };

    public AudioPlayer(SeekBar seekBar, TextView current, TextView total) {
        mSeekBar = seekBar;
        mCurrent = current;
        mTotal = total;
        if (mSeekBar != null) mSeekBar.setOnSeekBarChangeListener(this);
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mPlayer.setOnPreparedListener(this);
        mPlayer.setOnCompletionListener(this);
        mPlayer.setOnErrorListener(this);
    }

    public void setListener(AudioPlayerListener listener) {
        mListener = listener;
    }

    public void playUrl(String url) {
        try {
            mPrepared = false;
            // reset returns the player to the idle state, which setDataSource needs when a track
            // was loaded before.
            mPlayer.reset();
            mPlayer.setDataSource(url);
            mPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            if (mListener != null) mListener.cancleDialog();
        }
    }

    public void start() {
        if (mPlayer != null && mPrepared) {
            mPlayer.start();
            mHandler.post(mTick);
        }
    }

    public void pause() {
        if (mPlayer != null && mPrepared && mPlayer.isPlaying()) mPlayer.pause();
    }

    public void stop() {
        mHandler.removeCallbacks(mTick);
        if (mPlayer != null) {
            if (mPrepared) mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
        mPrepared = false;
    }

    public void reset() {
        mHandler.removeCallbacks(mTick);
        if (mPlayer != null) mPlayer.reset();
        mPrepared = false;
        resetSeekBarPositon();
    }

    public void resetSeekBarPositon() {
        if (mSeekBar != null) mSeekBar.setProgress(0);
        if (mCurrent != null) mCurrent.setText(AudioTimeUtil.secdsToDateFormat(0, 0));
    }

    public void setAllListenerNull() {
        if (mPlayer != null) {
            mPlayer.setOnPreparedListener(null);
            mPlayer.setOnCompletionListener(null);
            mPlayer.setOnErrorListener(null);
        }
        if (mSeekBar != null) mSeekBar.setOnSeekBarChangeListener(null);
    }

    public void destroyAllViews() {
        mHandler.removeCallbacks(mTick);
        mSeekBar = null;
        mCurrent = null;
        mTotal = null;
    }

    private void showTime(int posMs) {
        int duration = mPlayer.getDuration();
        if (mSeekBar != null) {
            mSeekBar.setMax(duration);
            mSeekBar.setProgress(posMs);
        }
        // The seek bar works in milliseconds and the labels in whole seconds: at 65400 of 180000
        // ms the current label gets 65 and 180.
        if (mCurrent != null) mCurrent.setText(AudioTimeUtil.secdsToDateFormat(posMs / 1000, duration / 1000));
        if (mTotal != null) mTotal.setText(AudioTimeUtil.secdsToDateFormat(duration / 1000, duration / 1000));
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mPrepared = true;
        showTime(0);
        if (mListener != null) {
            mListener.cancleDialog();
            mListener.onPrepardCompletion(mp);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Stops the tick, so the labels stay at the last position shown.
        mHandler.removeCallbacks(mTick);
        if (mListener != null) mListener.onCompletion(mp);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        mPrepared = false;
        if (mListener != null) mListener.cancleDialog();
        // Returning true marks the error as handled, so MediaPlayer does not follow it with
        // onCompletion.
        return true;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Checks fromUser because setProgress in showTime also fires this callback.
        if (fromUser && mPlayer != null && mPrepared) mPlayer.seekTo(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

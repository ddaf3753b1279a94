/*
 * Callbacks that a circular progress view fires on progress changes, progress end, animation reset
 * and mode switches.
 */
package com.base.widget.progress;

/**
 * Implement this to track progress
 *
 */
public interface CircularProgressViewListener {

    void onProgressUpdate(float currentProgress);

    void onProgressUpdateEnd(float currentProgress);

    void onAnimationReset();

    void onModeChanged(boolean isIndeterminate);
}

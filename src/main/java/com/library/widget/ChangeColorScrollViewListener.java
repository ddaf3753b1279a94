/*
 * Receives the new and old scroll offsets from ChangeColorScrollView's onScrollChanged.
 */
package com.library.widget;

public interface ChangeColorScrollViewListener {
    void onScrollChanged(int l, int t, int oldl, int oldt);
}

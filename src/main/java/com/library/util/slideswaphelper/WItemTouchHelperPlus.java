/*
 * On a down, onInterceptTouchEvent finds the row under the finger and asks the callback for its
 * slide view and limit. Once a move exceeds the touch slop and is more horizontal than vertical,
 * it claims the stream, and onTouchEvent moves the view and settles it on release. mOpenView
 * tracks the settled-open row, and the adapter observer, registered when a row opens, resets it
 * when the data change. attachToRecyclerView sets the list and the slop, so it must run before any
 * touch.
 */
package com.library.util.slideswaphelper;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Slides a row left by a horizontal drag to uncover its actions. On release the row stays open when
 * dragged past half the action width, else it closes. One row is open at a time: a touch on
 * another row, or any change of the adapter's data, closes it.
 */
public class WItemTouchHelperPlus implements RecyclerView.OnItemTouchListener {
    private final PlusItemSlideCallback mCallback;
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mWatchedAdapter;
    private int mTouchSlop;
    private View mSlideView;
    /**
     * Only this one reference is kept, which is what limits the list to one open row.
     */
    private View mOpenView;
    private float mLimit, mDownX, mDownY, mStartX;
    private boolean mDragging;

    private final RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            closeOpen(false);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            closeOpen(false);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            closeOpen(false);
        }
    };

    public WItemTouchHelperPlus(PlusItemSlideCallback callback) {
        mCallback = callback;
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mTouchSlop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
        recyclerView.addOnItemTouchListener(this);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = e.getX();
                mDownY = e.getY();
                mDragging = false;
                View child = rv.findChildViewUnder(mDownX, mDownY);
                RecyclerView.ViewHolder holder = child == null ? null : rv.getChildViewHolder(child);
                mSlideView = holder == null ? null : mCallback.getSlideView(holder);
                mLimit = holder == null ? 0 : mCallback.getSlideLimit(holder);
                // A down anywhere but on the open row, empty space included, closes that row and
                // claims the gesture, so the tap reaches no row.
                if (mOpenView != null && mOpenView != mSlideView) {
                    closeOpen(true);
                    mSlideView = null;
                    return true;
                }
                // Starting from the current offset lets a drag on the open row continue from
                // -mLimit rather than jump to 0.
                if (mSlideView != null) mStartX = mSlideView.getTranslationX();
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = e.getX() - mDownX, dy = e.getY() - mDownY;
                // Rows without a slide view or with a zero limit never drag, and mostly vertical
                // moves are left to scrolling.
                if (!mDragging && mSlideView != null && mLimit > 0 && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                    mDragging = true;
                    if (rv.getParent() != null) rv.getParent().requestDisallowInterceptTouchEvent(true);
                }
                return mDragging;
            default:
                return false;
        }
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        if (!mDragging || mSlideView == null) return;
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            // Clamped to [-mLimit, 0]: with limit 200 and the finger 250 px left of the down
            // point, the row stops at -200.
            mSlideView.setTranslationX(Math.max(-mLimit, Math.min(0, mStartX + e.getX() - mDownX)));
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mDragging = false;
            // With limit 200, a release at -120 opens the row (it is below -100), and one at -80
            // closes it.
            boolean open = mSlideView.getTranslationX() < -mLimit / 2;
            mSlideView.animate().translationX(open ? -mLimit : 0).setDuration(150).start();
            mOpenView = open ? mSlideView : null;
            if (open) watchAdapter();
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private void watchAdapter() {
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        if (adapter != null && adapter != mWatchedAdapter) {
            if (mWatchedAdapter != null) mWatchedAdapter.unregisterAdapterDataObserver(mObserver);
            adapter.registerAdapterDataObserver(mObserver);
            mWatchedAdapter = adapter;
        }
    }

    private void closeOpen(boolean animate) {
        if (mOpenView == null) return;
        // Cancels a running settle animation first; otherwise it could finish after the reset and
        // leave the row open again.
        mOpenView.animate().cancel();
        if (animate) mOpenView.animate().translationX(0).setDuration(150).start();
        else mOpenView.setTranslationX(0);
        mOpenView = null;
    }
}

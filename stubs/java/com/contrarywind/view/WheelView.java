// Replacement for WheelView (com.contrarywind, not served): draws its items as a vertical wheel with the
// current item in the centre; a drag scrolls it and a tap moves to the tapped row. On release it settles on
// the nearest item and reports it to the OnItemSelectedListener (setCurrentItem does not report).
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    private static final int ROWS = 7;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ArrayWheelAdapter<?> mAdapter;
    private OnItemSelectedListener mListener;
    private boolean mCyclic = true;
    private int mCurrent;
    private float mOffset;
    private float mDownY;
    private float mLastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        setTextSize(20);
    }

    public void setAdapter(ArrayWheelAdapter<?> adapter) {
        mAdapter = adapter;
        mOffset = 0;
        requestLayout();
        invalidate();
    }

    public void setCurrentItem(int index) {
        mCurrent = index;
        mOffset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrent;
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    /** Linked pickers hide their labels; this wheel draws no labels. */
    public void setIsOptions(boolean options) {
    }

    /**
     * Unlike the contrarywind WheelView, which scales the size by display density and ignores a
     * size of zero or less, this stub scales by scaledDensity and applies any value given.
     */
    public void setTextSize(float sp) {
        mPaint.setTextSize(sp * getResources().getDisplayMetrics().scaledDensity);
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    private int count() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private float itemHeight() {
        return mPaint.getTextSize() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (itemHeight() * ROWS), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = count();
        float h = itemHeight();
        float cy = getHeight() / 2f;
        mPaint.setColor(0xFFDDDDDD);
        canvas.drawLine(0, cy - h / 2, getWidth(), cy - h / 2, mPaint);
        canvas.drawLine(0, cy + h / 2, getWidth(), cy + h / 2, mPaint);
        for (int i = -ROWS / 2 - 1; n > 0 && i <= ROWS / 2 + 1; i++) {
            int index = mCurrent + i + Math.round(mOffset / h);
            float y = cy + (index - mCurrent) * h - mOffset;
            if (mCyclic) {
                index = (index % n + n) % n;
            } else if (index < 0 || index >= n) {
                continue;
            }
            mPaint.setColor(Math.abs(y - cy) < h / 2 ? 0xFF2A2A2A : 0xFFA8A8A8);
            float baseline = y - (mPaint.descent() + mPaint.ascent()) / 2;
            canvas.drawText(String.valueOf(mAdapter.getItem(index)), getWidth() / 2f, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int n = count();
        if (n == 0) {
            return false;
        }
        float h = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                mOffset += mLastY - event.getY();
                mLastY = event.getY();
                if (!mCyclic) {
                    mOffset = Math.max(-mCurrent * h, Math.min((n - 1 - mCurrent) * h, mOffset));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean tap = Math.abs(event.getY() - mDownY) < ViewConfiguration.get(getContext()).getScaledTouchSlop();
                int step = Math.round((tap ? event.getY() - getHeight() / 2f : mOffset) / h);
                int index = mCurrent + step;
                mCurrent = mCyclic ? (index % n + n) % n : Math.max(0, Math.min(n - 1, index));
                mOffset = 0;
                invalidate();
                if (mListener != null) {
                    mListener.onItemSelected(mCurrent);
                }
                break;
        }
        return true;
    }
}

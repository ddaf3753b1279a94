/*
 * Wraps a view in a FrameLayout that records the press point from the touch stream and, after the
 * children draw, paints a translucent circle there while the press lasts. RippleBuilder carries
 * colour, alpha and hover into the new layout and swaps it into the child's place in the tree.
 */
package com.base.util.ripple;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps a view in place (same parent, index and layout params) and draws a circle of the ripple
 * colour around the touch point while the view is pressed (rippleHover).
 */
public class MaterialRippleLayout extends FrameLayout {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mHover = true;
    private boolean mPressed;
    private float mX, mY;

    public MaterialRippleLayout(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public static RippleBuilder on(View view) {
        return new RippleBuilder(view);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Only the down point is stored; moves do not shift the circle.
            mPressed = true;
            mX = event.getX();
            mY = event.getY();
            invalidate();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Cancel clears the press too, so a gesture taken over by a parent does not leave the
            // circle on.
            mPressed = false;
            invalidate();
        }
        // Touches still reach the children as usual; this method only observes them.
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mPressed && mHover) {
            // The radius is the larger of width and height, e.g. 300 for a 300 by 120 layout, and
            // it is drawn after the children so it tints over them.
            canvas.drawCircle(mX, mY, Math.max(getWidth(), getHeight()), mPaint);
        }
    }

    public static class RippleBuilder {
        private final View mChild;
        private int mColor = Color.BLACK;
        /**
         * Defaults are black at 0.2 alpha with hover on.
         */
        private float mAlpha = 0.2f;
        private boolean mHover = true;

        RippleBuilder(View child) {
            this.mChild = child;
        }

        public RippleBuilder rippleColor(int color) {
            mColor = color;
            return this;
        }

        public RippleBuilder rippleAlpha(float alpha) {
            mAlpha = alpha;
            return this;
        }

        public RippleBuilder rippleHover(boolean hover) {
            mHover = hover;
            return this;
        }

        public MaterialRippleLayout create() {
            MaterialRippleLayout layout = new MaterialRippleLayout(mChild.getContext());
            layout.mPaint.setColor(mColor);
            // Alpha 0 to 1 maps to 0 to 255, e.g. 0.2 gives 51; coming after setColor, it
            // overrides the colour's own alpha.
            layout.mPaint.setAlpha((int) (mAlpha * 255));
            layout.mHover = mHover;
            // Parent, params and index are read before the child is removed, since removal clears
            // its parent.
            ViewGroup parent = (ViewGroup) mChild.getParent();
            ViewGroup.LayoutParams params = mChild.getLayoutParams();
            int index = 0;
            if (parent != null) {
                index = parent.indexOfChild(mChild);
                parent.removeView(mChild);
            }
            // The child fills the wrapper, which takes over the child's old params and index, so
            // the surrounding layout is unchanged. A child with no parent is only wrapped, and the
            // caller must add the result.
            layout.addView(mChild, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (parent != null) {
                if (params != null) {
                    parent.addView(layout, index, params);
                } else {
                    parent.addView(layout, index);
                }
            }
            return layout;
        }
    }
}

/*
 * A text view that centres its text together with its left compound drawable and can draw a bitmap
 * over its middle. When the draw_deleting_line attribute in the app namespace is true, it also
 * strikes through its text. drawIcon() stores the bitmap and sets beginDraw, and onDraw() paints
 * the bitmap after the normal text pass. The setters return this, so calls can be chained.
 */
package com.zalsafen.fineartstudent.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

public class DrawableCenterTextView extends AppCompatTextView {

    public static final String NAME_SPACE = "http://schemas.android.com/apk/res-auto";
    public boolean drawDeletingLine = false;
    public boolean beginDraw;
    private Bitmap bitmap;

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        boolean drawDeletingLine = attrs != null && attrs.getAttributeBooleanValue(NAME_SPACE, "draw_deleting_line", false);
        if (drawDeletingLine) {
            this.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawableCenterTextView(Context context) {
        this(context, null);
    }

    /**
     * Shifting the canvas right by half the free width centres the text and drawable as one block.
     * For example, width 300, text 100, drawable 40 and padding 10 give a block of 150 and a shift
     * of 75.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        if (drawables != null) {
            Drawable drawableLeft = drawables[0];
            if (drawableLeft != null) {
                float textWidth = getPaint().measureText(getText().toString());
                int drawablePadding = getCompoundDrawablePadding();
                int drawableWidth = drawableLeft.getIntrinsicWidth();
                float bodyWidth = textWidth + drawableWidth + drawablePadding;
                canvas.translate((getWidth() - bodyWidth) / 2, 0);
            }
        }
        super.onDraw(canvas);

        // The translation above still applies, so when there is a left drawable the bitmap moves
        // by the same shift. Without one, a 40x40 bitmap in a 200x100 view lands at 80,30.
        if (beginDraw) {
            if (bitmap != null) {
                int deviationX = 0;
                int deviationY = 0;

                int bitmapWidth = bitmap.getWidth();
                int bitmapHeight = bitmap.getHeight();
                int viewWidth = getWidth();
                int viewHeight = getHeight();

                int incrementX = (viewWidth - bitmapWidth) / 2 + deviationX;
                int incrementY = (viewHeight - bitmapHeight) / 2 + deviationY;
                canvas.drawBitmap(bitmap, incrementX, incrementY, this.getPaint());
            }
        }
    }

    /**
     * Decodes the bitmap on every call, and invalidate() schedules a redraw so it appears.
     */
    public void drawIcon(int drawable_id) {
        bitmap = BitmapFactory.decodeResource(this.getResources(), drawable_id);
        beginDraw = true;
        invalidate();
    }

    /**
     * Takes a colour resource id, not a colour value.
     */
    public DrawableCenterTextView setTxtColor(int txt_color) {
        this.setTextColor(getContext().getResources().getColor(txt_color));
        return this;
    }

    /**
     * The size is in pixels, not scaled units.
     */
    public DrawableCenterTextView setTxtSize(int txt_size) {
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_size);
        return this;
    }

    public DrawableCenterTextView setWidgetSize(int width) {
        return this;
    }


}

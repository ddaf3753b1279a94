/*
 * A ClickableSpan that keeps the normal link styling but removes the underline, and passes clicks
 * to an optional callback that takes no arguments.
 */
package com.zalsafen.fineartstudent.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Clickable span drawn without the underline.
 */
public class NoLineClickableSpan extends ClickableSpan {

    private IOnNoLineTextClick mOnNoLineTextClick;

    public void setOnNoLineTextClick(IOnNoLineTextClick onNoLineTextClick) {
        mOnNoLineTextClick = onNoLineTextClick;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The superclass sets the link colour and the underline, so the underline must be turned
        // off after this call.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        // When no callback is set, a click does nothing.
        if (mOnNoLineTextClick != null) {
            mOnNoLineTextClick.onClick();
        }
    }

    public interface IOnNoLineTextClick {
        void onClick();
    }
}

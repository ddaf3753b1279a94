package com.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.base.R;

/**
 * Untitled loading dialog showing a spinner; a tap outside does not close it.
 */
public class FullLoadingDialog extends Dialog {

    public FullLoadingDialog(Context context) {
        super(context, R.style.DialogTheme_NoTitle);
        setContentView(new ProgressBar(context));
        setCanceledOnTouchOutside(false);
    }
}

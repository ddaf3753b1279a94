/*
 * Creates, shows and returns a titleless dialog holding only an indeterminate ProgressBar; back
 * can cancel it, and otherwise the caller dismisses it.
 */
package com.library.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A small spinner dialog; the caller dismisses it.
 */
public class LoadingDialog {

    public static Dialog showLoadingDialog1(Context ctx) {
        Dialog dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(ctx));
        dialog.setCancelable(true);
        dialog.show();
        return dialog;
    }
}

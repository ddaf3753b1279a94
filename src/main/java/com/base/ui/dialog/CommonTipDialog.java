/*
 * Tip dialog that fills CommonDialog's body with a title-and-message layout and inherits its
 * button handling.
 */
package com.base.ui.dialog;

import android.content.Context;
import android.view.View;

import com.base.R;

public class CommonTipDialog extends CommonDialog {

    protected CommonTipDialog(Context context) {
        super(context, R.layout.dialog_common_tip);
    }

    public CommonTipDialog setTitle(String title) {
        // The title view is made visible whenever a title is set; setMessage does not change
        // visibility.
        mDialog.setViewVisible(R.id.title_tv, View.VISIBLE);
        mDialog.setText(R.id.title_tv, title);
        return this;
    }

    public CommonTipDialog setTitle(int textId) {
        mDialog.setViewVisible(R.id.title_tv, View.VISIBLE);
        mDialog.setText(R.id.title_tv, textId);
        return this;
    }

    public CommonTipDialog setMessage(String message) {
        mDialog.setText(R.id.message_tv, message);
        return this;
    }

    public CommonTipDialog setMessage(int textId) {
        mDialog.setText(R.id.message_tv, textId);
        return this;
    }

    /**
     * Returns a CommonTipDialog, but the inherited button setters return CommonDialog, so title
     * and message calls must come first in a chain.
     */
    public static CommonTipDialog create(Context context) {
        return new CommonTipDialog(context);
    }
}

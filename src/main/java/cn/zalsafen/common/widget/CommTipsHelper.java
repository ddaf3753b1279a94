/*
 * Shows a tip dialog: the shorter tips overloads fill in the title 提示 and a null callback, and all
 * end in the four-argument form, which builds a TipDialog through its chained push calls and
 * showCancel with a wrapping click handler.
 */
package cn.zalsafen.common.widget;

import android.app.Activity;
import android.view.View;

import com.base.R;

public class CommTipsHelper {
    public static void tips(Activity mContext, String tips, View.OnClickListener mCallBack) {
        tips(mContext, "提示", tips, mCallBack);
    }

    public static void tips(Activity mContext, String tips) {
        tips(mContext, "提示", tips);
    }

    public static void tips(Activity mContext, String title, String tips) {
        tips(mContext, title, tips, null);
    }

    public static void tips(final Activity mContext, String title, String content, View.OnClickListener mCallBack) {
        TipDialog.create(mContext,false)
             .pushTitle(title)
                .pushContent(content)
                .pushTxtCenter()
                .pushCallback(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicks arriving after the activity starts finishing are dropped before
                        // reaching the caller.
                        if (mContext != null && mContext.isFinishing()) {
                            return;
                        }
                        if (v.getId() == R.id.ok_tv) {
                        } else if (v.getId() == R.id.cancel_tv) {
                        }
                        // The caller gets the clicked view and can tell ok from cancel by its id.
                        if (mCallBack != null) {
                            mCallBack.onClick(v);
                        }
                    }
                })
                .showCancel()
                .show();
    }
}

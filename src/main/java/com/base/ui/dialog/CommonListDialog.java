/*
 * Bottom-anchored list dialog built on BaseDialog: strings become rows in a body layout, a cancel
 * button closes the dialog, and clicking a row reports its position and text and then closes it.
 * Rows get their click handlers, and the last row loses its divider, only in show, so every row
 * must be added before show is called.
 */
package com.base.ui.dialog;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.R;
import com.base.util.ripple.MaterialRippleLayoutManager;

import java.util.List;

public class CommonListDialog {

    public interface OnItemClickListener {
        void onItemClick(View view, int position, String value);
    }

    private OnItemClickListener mOnItemClickListener;
    private Context mContext;
    protected BaseDialog mDialog;
    private LinearLayout mBodyLl;
    private int mAnimationResId = 0;

    protected CommonListDialog(Context context) {
        mContext = context;
        mDialog = BaseDialog.createDialog(context, R.layout.dialog_common_list);
        mBodyLl = (LinearLayout) mDialog.getRootView().findViewById(R.id.body_ll);
        // The cancel button only dismisses; it never reaches the item listener.
        mDialog.setOnClickListener(R.id.cancel_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }

    public static CommonListDialog create(Context context) {
        return new CommonListDialog(context);
    }

    public CommonListDialog setTitle(String title) {
        mDialog.setViewVisible(R.id.title_tv, View.VISIBLE);
        mDialog.setText(R.id.title_tv, title);
        return this;
    }

    public CommonListDialog setTitle(int textId) {
        mDialog.setViewVisible(R.id.title_tv, View.VISIBLE);
        mDialog.setText(R.id.title_tv, textId);
        return this;
    }

    public CommonListDialog addItem(String item) {
        // Null or empty strings are skipped, so positions count only the rows actually added: for
        // ["a", "", "b"], row "b" is position 1.
        if (!TextUtils.isEmpty(item)) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.dialog_common_list_item, null);
            TextView titleTv = (TextView) itemView.findViewById(R.id.item_title_tv);
            titleTv.setText(item);
            mBodyLl.addView(itemView);
            //add ripple
            MaterialRippleLayoutManager.addRipple(itemView);
        }
        return this;
    }

    public CommonListDialog addItemList(List<String> data) {
        if (data != null) {
            // Unlike addItem, the list setters replace all existing rows; a null list leaves the
            // rows as they are.
            mBodyLl.removeAllViews();
            for (int i = 0; i < data.size(); i++) {
                addItem(data.get(i));
            }
        }
        return this;
    }

    public CommonListDialog addItemList(int resId) {
        String[] data = mContext.getResources().getStringArray(resId);
        if (data != null) {
            mBodyLl.removeAllViews();
            for (int i = 0; i < data.length; i++) {
                addItem(data[i]);
            }
        }
        return this;
    }

    public CommonListDialog show(FragmentActivity activity) {
        for (int i = 0; i < mBodyLl.getChildCount(); i++) {
            // Copied into a final local so each row's listener keeps its own index.
            final int position = i;
            mBodyLl.getChildAt(position).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // The reported value is read back from the row's title view, so it matches
                        // the text shown.
                        TextView textView = (TextView) v.findViewById(R.id.item_title_tv);
                        mOnItemClickListener.onItemClick(v, position, textView.getText().toString());
                    }
                    // Dismisses after every row click, whether or not a listener is set.
                    mDialog.dismiss();

                }
            });
            // Hides the divider on the last row only; with no rows the loop does nothing.
            if (i == (mBodyLl.getChildCount() - 1)) {
                View lineView = mBodyLl.getChildAt(position).findViewById(R.id.item_line_iv);
                lineView.setVisibility(View.GONE);
            }
        }
        // The animation is handed over here, so calling setAnimationResId after show does not
        // affect this showing.
        mDialog.setAnimationResId(mAnimationResId);
        mDialog.setBottom(true);
        mDialog.show(activity);
        return this;
    }

    public CommonListDialog setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
        return this;
    }

    public BaseDialog getDialog() {
        return mDialog;
    }


    public void setAnimationResId(int animationResId) {
        this.mAnimationResId = animationResId;
    }
}

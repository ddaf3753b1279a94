/*
 * Shows a centred confirmation dialog with a title, content text and OK and cancel buttons, sized
 * in onCreate to the screen width minus a margin on each side. The text views exist only after
 * onCreate, which create triggers by calling show before returning the dialog, so the push methods
 * are meant for the returned instance. Both buttons go through exe, which hands the clicked view
 * to the one mCallback and then dismisses. Whether back can cancel the dialog follows banCancel,
 * which defaults to true and is reapplied in onCreate.
 */
package cn.zalsafen.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.R;
import com.library.common.Keys;
import com.library.util.piano.PhoneUtils;

import ss.com.reslib.ResLibConfig;

public class TipDialog extends Dialog implements Keys {

    private View mDivierLineView;
    public TextView mCancelTv, mOkTv, mTitleTv;
    Context mContext;
    public TextView mContentTv;

    /**
     * Defaults to true, so after onCreate the dialog can't be cancelled with back unless
     * banCancel(false) is called; onCreate overrides the constructors' setCancelable(true).
     */
    public boolean banCancel = true;

    public TipDialog(Context context) {
        super(context, R.style.MyDialogStyleBottom2);
        this.mContext = context;
        setCanceledOnTouchOutside(false);
        setCancelable(true);
    }


    public TipDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        setCanceledOnTouchOutside(false);
        setCancelable(true);
    }

    /**
     * Unlike pushTitle this has no null check, so it needs mOkTv from onCreate; call it only after
     * show, for example on the dialog create returns; pushCancelTxt has the same need.
     */
    public TipDialog pushOkTxt(String s) {
        mOkTv.setText(s);
        return this;
    }

    public TipDialog pushCancelTxt(String s) {
        mCancelTv.setText(s);
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tip_layout);
        // Example: with w at 60 px on a 1080-px-wide screen the window is 1080 - 120 = 960 px
        // wide, and its height wraps the content.
        int w = ResLibConfig.px(mContext, R.dimen.px90);
        getWindow().setLayout(PhoneUtils.getPhoneWidth(getContext()) - w * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().getAttributes().gravity = Gravity.CENTER;

        mTitleTv = findViewById(R.id.titel_tv);
        mContentTv = findViewById(R.id.ask_desc_tv);
        mCancelTv = findViewById(R.id.cancel_tv);
        mDivierLineView = findViewById(R.id.divier_line_view);

        mOkTv = findViewById(R.id.ok_tv);
        mOkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exe(view);
            }
        });


        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exe(v);
            }
        });

        // Reapplied here because banCancel may have been changed before the dialog was created.
        setCancelable(!banCancel);
    }

    /**
     * Works before or after show: the flag is stored for onCreate and also applied at once.
     */
    public TipDialog banCancel(boolean banCancel) {
        this.banCancel = banCancel;
        setCancelable(!banCancel);
        return this;
    }

    public static TipDialog create(Context context) {
        return create(context, false);
    }


    /**
     * isUpdate picks MyDialogStyleBottom2, otherwise MyDialogStyleBottomAlpha; show runs onCreate,
     * so the returned dialog already has its views.
     */
    public static TipDialog create(Context context, boolean isUpdate) {
        TipDialog dialog;
        if (isUpdate) {
            dialog = new TipDialog(context, R.style.MyDialogStyleBottom2);
        } else {
            dialog = new TipDialog(context, R.style.MyDialogStyleBottomAlpha);
        }
        dialog.show();
        return dialog;
    }

    /**
     * The null checks make these push methods do nothing if called before onCreate has found the
     * views.
     */
    public TipDialog pushTitle(String title) {
        if (mTitleTv != null) {
            mTitleTv.setText(title);
        }
        return this;
    }

    public TipDialog pushContent(String content) {
        if (mContentTv != null) {
            mContentTv.setText(content);
        }
        return this;
    }

    public TipDialog pushContent(SpannableStringBuilder ssb) {
        if (mContentTv != null) {
            mContentTv.setText(ssb);
        }
        return this;
    }

    public TipDialog pushContent(Spanned ssb) {
        if (mContentTv != null) {
            mContentTv.setText(ssb);
        }
        return this;
    }

    boolean hasAnim;

    public TipDialog setHasAnim(boolean hasAnim) {
        this.hasAnim = hasAnim;
        return this;
    }


    /**
     * Makes the cancel button and its divider visible; nothing else in this class changes their
     * visibility.
     */
    public TipDialog showCancel() {
        if (mCancelTv != null) {
            mCancelTv.setVisibility(View.VISIBLE);
        }
        if (mDivierLineView != null) {
            mDivierLineView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public View.OnClickListener mCallback;

    public TipDialog pushCallback(View.OnClickListener callback) {
        this.mCallback = callback;
        return this;
    }

    public TipDialog pushTxtCenter() {
        if (mContentTv != null) {
            mContentTv.setGravity(Gravity.CENTER);
        }

        return this;
    }

    /**
     * The callback runs before dismiss and receives mOkTv or mCancelTv, which is how a caller
     * tells OK from cancel; the isShowing check skips dismissing a dialog that is already gone.
     */
    public void exe(View v) {
        if (mCallback != null) {
            mCallback.onClick(v);
        }
        if (this.isShowing()) {
            dismiss();
        }
    }

    /**
     * dp ---> px
     *
     * @param dpValue dp
     * @return px
     */

    public static int getDpValue(Context c, float dpValue) {

        //此方法内部根据不同的单位类型计算结果，
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, c.getResources().getDisplayMetrics());
    }

    public TipDialog pushCmd(int cmd) {
        return this;
    }
}

/*
 * Gives LinearLayout subclasses one setup path: every constructor calls init, which saves context
 * and attributes, sets horizontal orientation, then either inflates the layout from resid and
 * calls fitDatas, or calls doTsk when resid is zero or less. These hooks run inside the superclass
 * constructor, before subclass fields are initialized.
 */
package cn.zalsafen.common.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

/**
 * 横向LinearLayout 为基类
 */
public abstract class BaseLinearViewGroup extends LinearLayout implements View.OnClickListener {
    public String TAG = getClass().getSimpleName();
    public Context mContext;
    public AttributeSet attrs;
    public String nameSpace = "http://schemas.android.com/apk/res-auto";
    /**
     * mTxts and mCheckBoxs are not assigned in this class and stay null until something sets them.
     */
    public HashMap<CheckBox, TextView> mTxts;

    public BaseLinearViewGroup(Context context) {
        super(context);
        init(context, null);
    }

    public BaseLinearViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BaseLinearViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BaseLinearViewGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    //设置垂直布局
    public void vertical() {
        setOrientation(LinearLayout.VERTICAL);
    }

    //水平布局
    public void horizontal() {
        setOrientation(LinearLayout.HORIZONTAL);
    }
    public List<CheckBox> mCheckBoxs;
    /**
     * 初始化类
     *
     * @param mContext
     * @param attrs
     */
    public void init(Context mContext, AttributeSet attrs) {
        boolean isFragmentActivity = mContext instanceof FragmentActivity;
        this.mContext = mContext;
        this.attrs = attrs;
        // Set before resid is called so a subclass can override it there, as CommTitleStyleILayout
        // does by switching to vertical.
        setOrientation(LinearLayout.HORIZONTAL);
        int resid = resid();
        if (resid > 0) {
            View.inflate(mContext, resid, this);
            fitDatas();
        } else {
            doTsk();
        }
    }

    /**
     * Empty hook for subclasses that build their children without a layout resource.
     */
    public void doTsk() {

    }

    @Override
    public void onClick(View v) {

    }

    public abstract void fitDatas();

    public abstract int resid();

    /**
     * Skips a null view and returns this so several click bindings can be chained.
     */
    public BaseLinearViewGroup setClicks(View v,OnClickListener listener) {
        if (v != null) {
            v.setOnClickListener(listener);
        }
        return this;
    }
}

/*
 * Gives FrameLayout subclasses one setup path: every constructor calls init, which saves the
 * context and attributes, inflates the layout id from resid into this view and then calls fitDatas
 * to bind children. Both hooks run inside the superclass constructor, before any subclass field
 * initializer or constructor body.
 */
package cn.zalsafen.common.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 框架内部 FramLayout 为基类
 */
public abstract class BaseFramLayoutGroup extends FrameLayout implements View.OnClickListener {
    public Context mContext;
    public AttributeSet attrs;
    public String nameSpace = "http://schemas.android.com/apk/res-auto";

    public BaseFramLayoutGroup(Context context) {
        super(context);
        init(context, null);
    }

    public BaseFramLayoutGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BaseFramLayoutGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BaseFramLayoutGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    public void init(Context mContext, AttributeSet attrs) {
        boolean isFragmentActivity = mContext instanceof FragmentActivity;
        this.mContext = mContext;
        this.attrs = attrs;
        int resid = resid();
        // A resid of zero or less skips both inflation and fitDatas, leaving the view empty.
        if (resid > 0) {
            View.inflate(mContext, resid, this);
            fitDatas();
        }
    }

    /**
     * Empty default so subclasses can register this as a listener and override only what they
     * need.
     */
    @Override
    public void onClick(View v) {

    }

    public abstract void fitDatas();

    public abstract int resid();
}

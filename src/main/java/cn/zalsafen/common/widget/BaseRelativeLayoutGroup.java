/*
 * Gives RelativeLayout subclasses one setup path: every constructor calls init, which stores
 * context and attributes, inflates the layout from resid into this view and calls fitDatas. Both
 * hooks run from the superclass constructor, after this class's own field initializers but before
 * any subclass's.
 */
package cn.zalsafen.common.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 框架内部 RelativeLayout 为基类
 */
public abstract class BaseRelativeLayoutGroup extends RelativeLayout implements View.OnClickListener {
    public String TAG = getClass().getSimpleName();
    public Context mContext;
    public AttributeSet attrs;
    /**
     * Already set when init runs, because this class's initializers finish before init is called;
     * subclasses whose own fields are still null read it through super.nameSpace.
     */
    public String nameSpace = "http://schemas.android.com/apk/res-auto";

    public BaseRelativeLayoutGroup(Context context) {
        super(context);
        init(context, null);
    }

    public BaseRelativeLayoutGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BaseRelativeLayoutGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BaseRelativeLayoutGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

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
        int resid = resid();
        // Zero or negative resid skips inflation and fitDatas.
        if (resid > 0) {
            View.inflate(mContext, resid, this);
            fitDatas();
        }
    }

    @Override
    public void onClick(View v) {

    }

    public abstract void fitDatas();

    public abstract int resid();
}

/*
 * Title bar built on BaseLinearViewGroup: resid switches to vertical orientation and supplies the
 * layout, fitDatas paints the background and finds the placeholder and back icon, and a tap on the
 * back icon finishes the hosting Activity.
 */
package cn.zalsafen.common.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import ent.zalsafen.cn.registers.R;

/**
 * 通用标题
 */
public class CommTitleStyleILayout extends BaseLinearViewGroup {

    public ImageView mBackFuncIv;
    public View mPlaceholderFuncView;

    public CommTitleStyleILayout(Context context) {
        super(context);
    }

    public CommTitleStyleILayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommTitleStyleILayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CommTitleStyleILayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public int resid() {
        // Runs after the base init has set horizontal, so this vertical setting wins.
        setOrientation(VERTICAL);
        return R.layout.comm_title_stylei_layout;
    }

    @Override
    public void fitDatas() {
        // getColor resolves the color resource to an ARGB int before it is applied.
        int colorID = getResources().getColor(R.color.color_9e9e9e);
        this.setBackgroundColor(colorID);
        mPlaceholderFuncView = (View) findViewById(R.id.placeholder_func_view);
        mBackFuncIv = (ImageView) findViewById(R.id.back_func_iv);
        mBackFuncIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == mBackFuncIv) {
            // If the context is not an Activity, for example a wrapper around one, the tap does
            // nothing.
            if (mContext instanceof Activity) {
                Activity activity = (Activity) mContext;
                activity.finish();
            }
        }
    }
}

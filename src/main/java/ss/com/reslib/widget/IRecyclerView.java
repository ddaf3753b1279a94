/*
 * Extends RecyclerView with chainable setup methods that each return the view itself. Every
 * constructor leads into the three-argument one, which calls init, so a new instance always starts
 * with a vertical LinearLayoutManager. horizontal and doGridLayout later replace that manager, and
 * the margin and color methods adjust the layout params and background.
 */
package ss.com.reslib.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.library.R;

import ss.com.reslib.ResLibConfig;

public class IRecyclerView extends RecyclerView {

    /**
     * Holds the constructor's context for the dp conversions in the margin methods.
     */
    public Context mContext;

    public IRecyclerView(Context context) {
        this(context, null);
    }

    public IRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        init();
    }

    public IRecyclerView init() {
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        setLayoutManager(llm);
        return this;
    }

    /**
     * Sets a 15dp top margin only when layout params already exist, which typically means after
     * the view has been added to a parent. Params that are not MarginLayoutParams throw a
     * ClassCastException, which is caught and printed.
     */
    public IRecyclerView marginTop() {
        try {
            int top = dp2px(mContext, 15f);
            MarginLayoutParams mlp = (MarginLayoutParams) getLayoutParams();
            if (mlp != null) {
                mlp.topMargin = top;
                setLayoutParams(mlp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public IRecyclerView doMargin() {
        setBackgroundColor(getResources().getColor(R.color.color_black));
        int lrmargin = dp2px(mContext, 15f);
        int tbmargin = dp2px(mContext, 10f);
        return this;
    }

    /**
     * Converts dp to pixels through ResLibConfig; it is static, so it needs no view instance.
     */
    public static int dp2px(Context context, float dipValue) {
        return ResLibConfig.dp2px(context, dipValue);
    }


    public IRecyclerView horizontal() {
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(llm);
        return this;
    }

    /**
     * The grid lays out vertically with column spans per row. For example, 3 places items 0 to 2
     * on the first row and items 3 to 5 on the second.
     */
    public IRecyclerView doGridLayout(int column) {
        GridLayoutManager glm = new GridLayoutManager(getContext(), column);
        setLayoutManager(glm);
        return this;
    }

    /**
     * color is a color resource id, not a packed ARGB value, because it is resolved through the
     * resources.
     */
    public IRecyclerView doBgColor(int color) {
        setBackgroundColor(getResources().getColor(color));
        return this;
    }


    public IRecyclerView doWhiteBg() {
        return this;
    }


}

/*
 * A centered LinearLayout that inflates view_bottom_tab_item into itself and fills its title and
 * icon from BottomTabItem XML attributes. onDestroy empties the inflated content and then the item
 * itself.
 */
package com.zalsafen.fineartstudent.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsafen.fineartstudent.R;

public class BottomTabItem extends LinearLayout{

    private ImageView mIconIv;
    private TextView mTitleTv;

    public BottomTabItem(Context context) {
        this(context, null);
    }

    public BottomTabItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomTabItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        setGravity(Gravity.CENTER);
        LayoutInflater.from(getContext()).inflate(R.layout.view_bottom_tab_item, this);
        mTitleTv = findViewById(R.id.tab_item_title_tv);
        mIconIv = findViewById(R.id.tab_item_icon_iv);
        // Attributes are read by index within the BottomTabItem styleable: 3 is the text size, 2
        // the text and 1 the icon. Index 0 is read but its value is not used.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.BottomTabItem);
        typedArray.getResourceId(0, 0);
        float tabTextSize = typedArray.getDimension(3, 0);
        String tabText = typedArray.getString(2);
        int tabIcon = typedArray.getResourceId(1, 0);
        typedArray.recycle();

        // A zero size, empty text or a zero icon id keeps the layout file's value. The size is
        // applied in pixels because getDimension has already converted the units.
        if(tabTextSize != 0){
            mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
        }
        if(!TextUtils.isEmpty(tabText)){
            mTitleTv.setText(tabText);
        }
        if(tabIcon != 0){
            mIconIv.setImageResource(tabIcon);
        }
    }

    public void onDestroy(){
        // The first child is taken to be the root inflated in initView, so nothing should be
        // inserted before it.
        ViewGroup content = (ViewGroup) getChildAt(0);
        content.removeAllViews();
        removeAllViews();
    }
}

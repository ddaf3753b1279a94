/*
 * A bottom navigation bar that treats each direct child of main_bottom_navigation_bar as one tab.
 * It keeps the current and previous tab positions and marks the current tab and all of its
 * descendants as selected. A tab click moves the selection and then calls OnTabLayoutItemListener;
 * setCurrentItem and selectPreItem change the selection without calling it. initListener reads the
 * bar found in initView, so initView must run first.
 */
package com.zalsafen.fineartstudent.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.base.ui.view.BaseLinearLayout;
import com.zalsafen.fineartstudent.R;

public class BottomTabLayout extends BaseLinearLayout {
    private ViewGroup main_bottom_navigation_bar;
    private int mCurrentItemPositon = 0;
    /**
     * Both positions start at 0, so tab 0 is selected at first and the previous position points to
     * it too.
     */
    private int mPreItemPosition = mCurrentItemPositon;

    private OnTabLayoutItemListener mOnTabLayoutItemListener;


    public BottomTabLayout(Context context) {
        super(context);
    }

    public BottomTabLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getContentViewRsId() {
        return R.layout.view_main_bottom_navigation;
    }

    @Override
    public void init() {

    }

    @Override
    public void initView() {
        main_bottom_navigation_bar = findViewById(R.id.main_bottom_navigation_bar);
    }

    @Override
    public void initListener() {
        for(int i=0; i<main_bottom_navigation_bar.getChildCount(); i++){
            final View view = main_bottom_navigation_bar.getChildAt(i);
            final int position  = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentItem(position);
                    // The listener fires even when the clicked tab is already current:
                    // setCurrentItem returns early, but this call still runs.
                    if(mOnTabLayoutItemListener != null){
                        mOnTabLayoutItemListener.onItemSelect(position);
                    }
                }
            });
            setItemSelected(view, i == mCurrentItemPositon);
        }


    }

    @Override
    public void setViewsValue() {

    }

    /**
     * 选择上一个
     */
    public void selectPreItem(){
        // Example: current is 2 and previous is 0. setCurrentItem(0) makes current 0 and previous
        // 2, and then the saved 0 is restored as previous. Both end as 0, so a second call changes
        // nothing.
        int temp = mPreItemPosition;
        setCurrentItem(mPreItemPosition);
        mPreItemPosition = temp;

    }

    public void setCurrentItem(int position){
        // Out-of-range positions and the already-current position are ignored, and both stored
        // positions stay unchanged.
        if(position < 0 || position >= main_bottom_navigation_bar.getChildCount() || mCurrentItemPositon == position){
            return;
        }
        mPreItemPosition = mCurrentItemPositon;
        mCurrentItemPositon = position;
        for(int i=0; i<main_bottom_navigation_bar.getChildCount(); i++){
            setItemSelected(main_bottom_navigation_bar.getChildAt(i), i == position);
        }
    }

    private void setItemSelected(View view, boolean flag){
        if(view == null){
            return;
        }
        // The recursion sets the selected state on every descendant, so selectors on the icon and
        // title inside a tab switch along with the tab itself.
        if(view instanceof ViewGroup){
            int count = ((ViewGroup) view).getChildCount();
            for(int i=0; i<count; i++){
                setItemSelected(((  ViewGroup)view).getChildAt(i), flag);
            }
        }
        view.setSelected(flag);
    }

    public void setOnTabLayoutItemListener(OnTabLayoutItemListener onTabLayoutItemListener){
        mOnTabLayoutItemListener = onTabLayoutItemListener;
    }

    public void onDestroy(){
        mOnTabLayoutItemListener = null;
        if(main_bottom_navigation_bar != null) {
            main_bottom_navigation_bar.removeAllViews();
        }
    }

    public interface OnTabLayoutItemListener{
        public void onItemSelect(int position);
    }
}

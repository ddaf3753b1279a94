/*
 * A settings-row widget that inflates R.layout.layout_set_item into a vertical linear group and
 * styles it from the SetItem XML attributes. fitDatas finds the child views and reads the type,
 * text size and left and right texts. The type picks which of the avatar, nickname editor, right
 * text and right icon are shown. The child view fields are public, so screens can change the row's
 * content after construction.
 */
package com.zalsafen.fineartstudent.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zalsafen.common.widget.BaseLinearViewGroup;

import com.zalsafen.fineartstudent.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * @Description:自定义控件
 */

public class SetItemLayout extends BaseLinearViewGroup {

    /**
     * Filled by fitDatas, so each stays null until fitDatas has run; callers such as
     * setTvRightContent depend on that having happened.
     */
    public LinearLayout ll_sel_layout;//条目布局
    public TextView tv_content;//字体描述
    public TextView tv_right;//右边文字内容
    public TextView tv_divide_line;//下垂线
    public CircleImageView civ_head;//头像
    public EditText et_nickname;//昵称
    public ImageView iv_right_img;//右边图标

    /**
     * Compared against the integer read at index 0 of the SetItem attributes; each value picks one
     * visibility pattern in fitDatas.
     */
    private final int HEAD =0;
    private final int NICKNAME =1;
    private final int CHANGE_DOUBLE =2;
    private final int LOGOUT =3;
    private final int SEX =4;

    public SetItemLayout(Context context) {
        super(context);
    }

    public SetItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SetItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SetItemLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public int resid() {
        // Setting the orientation here keeps the inflated children stacked vertically regardless
        // of the orientation declared in XML.
        this.setOrientation(LinearLayout.VERTICAL);
        return R.layout.layout_set_item;
    }

    @Override
    public void fitDatas() {
        // findViewById returns these only after the layout returned by resid is attached to this
        // group; a missing id gives null and a later NullPointerException when its visibility is
        // set.
        ll_sel_layout = (LinearLayout) findViewById(R.id.ll_sel_layout);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_divide_line = (TextView) findViewById(R.id.tv_divide_line);
        civ_head = (CircleImageView) findViewById(R.id.civ_head);
        et_nickname = (EditText) findViewById(R.id.et_nickname);
        iv_right_img = (ImageView) findViewById(R.id.iv_right_img);

        // The attributes are read by fixed styleable index, so reordering the SetItem declaration
        // changes which value each read gets.
        TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.SetItem);
        /**图标（读取后未使用）**/
        arr.getResourceId(3, 0);
        /**字体大小**/
        float tv_date = arr.getDimension(4, 0);
        /**左侧文字内容**/
        String content = arr.getString(2);
        /**右侧文字内容**/
        String tv_right_con = arr.getString(7);
        /**类型**/
        int textType = arr.getInt(0, -1);
        // Every needed value has already been copied into a local, so the array can be recycled
        // before any view is touched.
        arr.recycle();


        /**按类型决定各控件是否显示**/
        switch (textType){
            // A missing type attribute yields -1, and so does any value outside 0 to 4; no case
            // matches, and every view keeps the visibility set in the layout file.
            case HEAD:
                civ_head.setVisibility(View.VISIBLE);
                iv_right_img.setVisibility(View.VISIBLE);
                et_nickname.setVisibility(View.GONE);
                tv_right.setVisibility(View.GONE);
                break;
            case NICKNAME:
                civ_head.setVisibility(View.GONE);
                iv_right_img.setVisibility(View.VISIBLE);
                et_nickname.setVisibility(View.VISIBLE);
                tv_right.setVisibility(View.GONE);
                break;
            // CHANGE_DOUBLE is the only type that hides all four optional views, leaving just the
            // left text.
            case CHANGE_DOUBLE:
                civ_head.setVisibility(View.GONE);
                iv_right_img.setVisibility(View.GONE);
                et_nickname.setVisibility(View.GONE);
                tv_right.setVisibility(View.GONE);
                break;
            case LOGOUT:
                civ_head.setVisibility(View.GONE);
                iv_right_img.setVisibility(View.VISIBLE);
                et_nickname.setVisibility(View.GONE);
                tv_right.setVisibility(View.GONE);
                break;
            case SEX:
                civ_head.setVisibility(View.GONE);
                iv_right_img.setVisibility(View.VISIBLE);
                et_nickname.setVisibility(View.GONE);
                tv_right.setVisibility(View.VISIBLE);
                break;
        }

        //设置字体大小
        if (tv_date != 0){
            // getDimension has already converted the attribute to pixels, for example 14sp at a
            // scaled density of 3 becomes 42f, hence the pixel unit; 0 means unset and keeps the
            // layout's size.
            tv_content.setTextSize(TypedValue.COMPLEX_UNIT_PX,tv_date);
        }
        //设置文字内容
        if (!TextUtils.isEmpty(content)){
            tv_content.setText(content);
        }

        if (!TextUtils.isEmpty(tv_right_con)){
            tv_right.setText(tv_right_con);
        }

    }


    /**设置右边文字内容**/
    public void setTvRightContent(String text){
        // Null or empty text is ignored, so the previous right-hand text stays visible rather than
        // being cleared.
        if (!TextUtils.isEmpty(text)){
            tv_right.setText(text);
        }
    }

}

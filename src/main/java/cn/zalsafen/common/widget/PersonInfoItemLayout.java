/*
 * A vertical, reusable profile row whose look comes from PersonInfoItem XML attributes. resid
 * supplies the layout, and fitDatas looks up the child views and applies the attributes.
 * pii_display_type first chooses which right-side views show (nickname input, sex picker, age
 * input or plain text). The generic attributes are applied afterwards and can override that text.
 * sexType tracks the shown sex as "1" or "2" for callers to read.
 */
package cn.zalsafen.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ent.zalsafen.cn.registers.R;

/**
 * 描述 个人资料item 布局
 */
public class PersonInfoItemLayout extends BaseLinearViewGroup {
	public LinearLayout ll_sel_layout;// 包布局
	public TextView tv_content;// 内容
	public TextView tv_divide_line; // 分隔线
	public TextView tv_right;// 右边文字
	public ImageView iv_left_img; // 左边图片
	public ImageView iv_right_img; // 右边图片
	public EditText et_content; // 填写内容
	public ImageView iv_sex_img; 
	/**
	 * These match the values of the pii_display_type attribute.
	 */
	private final int NICKNAME = 0;
	private final int SEX = 1;
	private final int AGE = 2;
	private final int NICKNAME_TEXT = 3;

	public PersonInfoItemLayout(Context context) {
		super(context);
	}

	public PersonInfoItemLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PersonInfoItemLayout(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public PersonInfoItemLayout(Context context, AttributeSet attrs,
			int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	public int resid() {
		// Besides returning the layout id, this sets the orientation to vertical as a side effect.
		setOrientation(LinearLayout.VERTICAL);
		return R.layout.layout_person_info_item;
	}

	@Override
	public void fitDatas() {
		ll_sel_layout = (LinearLayout) findViewById(R.id.ll_sel_layout);
		tv_content = (TextView) findViewById(R.id.tv_content);
		tv_divide_line = (TextView) findViewById(R.id.tv_divide_line);
		tv_right = (TextView) findViewById(R.id.tv_right);
		iv_left_img = (ImageView) findViewById(R.id.iv_left_img);
		iv_right_img = (ImageView) findViewById(R.id.iv_right_img);
		et_content = (EditText) findViewById(R.id.et_content);
		iv_sex_img = (ImageView) findViewById(R.id.iv_sex_img);
		// attrs is inherited from BaseLinearViewGroup and holds the XML attributes this row was
		// declared with.
		TypedArray a = getContext().obtainStyledAttributes(attrs,
				R.styleable.PersonInfoItem);
		int pii_text_color = a.getResourceId(
				R.styleable.PersonInfoItem_pii_text_color, 0);
		float pii_text_size = a.getDimension(
				R.styleable.PersonInfoItem_pii_text_size, 0);
		String pii_text = a.getString(R.styleable.PersonInfoItem_pii_text);
		String pii_text_right = a.getString(R.styleable.PersonInfoItem_pii_text_right);
		
		int pii_left_src = a.getResourceId(
				R.styleable.PersonInfoItem_pii_left_src, 0);
		int pii_right_src = a.getResourceId(
				R.styleable.PersonInfoItem_pii_right_src, 0);
		boolean pii_show_bottom_line = a.getBoolean(
				R.styleable.PersonInfoItem_pii_show_bottom_line, false);
		boolean pii_show_left_icon = a.getBoolean(
				R.styleable.PersonInfoItem_pii_show_left_icon, false);
		boolean pii_show_tv_right = a.getBoolean(
				R.styleable.PersonInfoItem_pii_show_tv_right, false);
		// The default -1 matches no case, so the right-side views keep the visibility the layout
		// gives them.
		int displayType = a.getInt(R.styleable.PersonInfoItem_pii_display_type, -1);
		a.recycle();
		
		switch (displayType) {
		case NICKNAME:
			iv_right_img.setVisibility(View.VISIBLE);
			et_content.setVisibility(View.VISIBLE);
			iv_sex_img.setVisibility(View.GONE);
			tv_right.setVisibility(View.GONE);
			et_content.setHint("请输入昵称");
			et_content.setInputType(InputType.TYPE_CLASS_TEXT);
			break;
		case SEX:
			iv_right_img.setVisibility(View.VISIBLE);
			et_content.setVisibility(View.GONE);
			iv_sex_img.setVisibility(View.VISIBLE);
			tv_right.setVisibility(View.VISIBLE);
			// The SEX row starts as male, and sexType matches it.
			sexType = "1";
			iv_sex_img.setImageResource(R.drawable.sex_male);
			tv_right.setText("男");
			break;
		case AGE:
			iv_right_img.setVisibility(View.VISIBLE);
			et_content.setVisibility(View.VISIBLE);
			iv_sex_img.setVisibility(View.GONE);
			tv_right.setVisibility(View.GONE);
			et_content.setHint("请输入年龄");
			et_content.setInputType(InputType.TYPE_CLASS_NUMBER);
			break;
		case NICKNAME_TEXT:
			iv_right_img.setVisibility(View.VISIBLE);
			et_content.setVisibility(View.GONE);
			iv_sex_img.setVisibility(View.GONE);
			tv_right.setVisibility(View.VISIBLE);
			tv_right.setText("");
			break;
		}

		// getDimension already returns pixels, so setting the size in COMPLEX_UNIT_PX avoids
		// converting it a second time. 0 keeps the layout's size.
		if (pii_text_size != 0) {
			tv_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, pii_text_size);
		}
		
		if (!TextUtils.isEmpty(pii_text)) {
			tv_content.setText(pii_text);
		}
		
		// Applied after the switch, so it overrides the "男" or "" set there.
		if (!TextUtils.isEmpty(pii_text_right)) {
			tv_right.setText(pii_text_right);
		}
		
		
		
		if (pii_show_left_icon) {
			iv_left_img.setVisibility(View.VISIBLE);
		} else {
			iv_left_img.setVisibility(View.GONE);
		}
		
		if (pii_left_src != 0) {
			iv_left_img.setImageResource(pii_left_src);
		}
		
		if (pii_right_src != 0) {
			iv_right_img.setImageResource(pii_right_src);
		}
		// pii_text_color holds a color resource id, resolved here; 0 keeps the layout color.
		if (pii_text_color != 0) {
			tv_content.setTextColor(getResources().getColor(pii_text_color));
		}
		tv_divide_line.setVisibility(pii_show_bottom_line ? View.VISIBLE : View.GONE);
		// Can only show tv_right, never hide it: false leaves the display type's choice as it is.
		if (pii_show_tv_right) {
			tv_right.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * "1" means male and "2" female; setSexIconText and the SEX display type keep it matched to
	 * the icon and text.
	 */
	public String sexType = "1";

	public void setTvRightContent(String content) {
		// Null or empty content is ignored, so the previous text stays.
		if (!TextUtils.isEmpty(content)) {
			tv_right.setText(content);
		}
	}

	public String getTvRight() {
		// tv_right is assigned only in fitDatas, so this needs fitDatas to have run first.
		return tv_right.getText().toString();
	}

	public void setSexIconText(boolean isMale) {
		if (isMale) {
			iv_sex_img.setImageResource(R.drawable.sex_male);
			tv_right.setText("男");
			sexType = "1";
		} else {
			iv_sex_img.setImageResource(R.drawable.sex_female);
			tv_right.setText("女");
			sexType = "2";
		}
	}

}

/*
 * TextView that centers a left compound drawable and its text together as one block. It does this
 * by shifting the canvas before the normal draw. The draw_deleting_line attribute adds a
 * strike-through. drawIcon decodes a bitmap that is then painted centered over the view after the
 * text. The chained setters return this so several can be applied in one statement.
 */
package cn.zalsafen.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.Dimension;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 带有边距的文本+图标组件
 * 使用：
 * 在布局文件中
 *      <cn.zalsafen.common.widget.DrawableCenterTextView
 *         android:layout_width="wrap_content"
 *         android:layout_height="wrap_content"
 *         android:layout_centerInParent="true"
 *         app:draw_deleting_line="true" // 如果有需要绘制删除线，则需要
 *         android:text="画的东西东西11"
 *         android:textColor="#FFCE00"
 *         android:textSize="16sp"
 *         android:drawableLeft="@drawable/ic_launcher_background"
 *         android:drawablePadding="20dp"/>
 *         相关属性见官方文档：
 *         android:drawablePadding="20dp" // 指定该TextView的 图标 和 文本 的间距
 * 使用时见：
 *      drawableCenterTextview.drawIcon(R.drawable.com_icon);
 */
public class DrawableCenterTextView extends AppCompatTextView {

	public boolean drawDeletingLine = false;
	/**
	 * The res-auto namespace lets app: attributes be read by raw name through AttributeSet without
	 * a declared styleable.
	 */
	public static final String NAME_SPACE = "http://schemas.android.com/apk/res-auto";

	public DrawableCenterTextView(Context context) {
		this(context, null);
	}
	public DrawableCenterTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0); // 设置默认的style
	}
	public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		if (attrs != null && attrs.getAttributeBooleanValue(NAME_SPACE,"draw_deleting_line",false)){
			// setFlags replaces the paint's whole flag set with only the strike-through flag.
			getPaint().setFlags(Paint. STRIKE_THRU_TEXT_FLAG );//给字体加删除线
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {

		Drawable[] drawables = getCompoundDrawables();// 获取Drawable的数组，其中包括左右上下的图标
		if (drawables != null) {
			Drawable drawableLeft = drawables[0];
			if (drawableLeft != null) { // 当有左侧图标时

				float textWidth = getPaint().measureText(getText().toString());// 测量TextView中text的宽度
				int drawablePadding = getCompoundDrawablePadding();// 获取Drawable与text的间距
				int drawableWidth = drawableLeft.getIntrinsicWidth();// 获取左侧Drawable的宽度

				float bodyWidth = textWidth + drawableWidth + drawablePadding; // 计算得出总的body宽度
				// The shift is half the leftover width. For example, a 300 px view with 120 px
				// text, a 40 px drawable and 20 px padding has a 180 px body, so everything shifts
				// 60 px right.
				canvas.translate((getWidth() - bodyWidth) / 2, 0); // 平移画布使图标和文本整体水平居中
			}
		}

		/**
		 * 父类 绘制完成后，在加入bitmap
		 */
		super.onDraw(canvas);
		// The canvas translation above is never restored, so when a left drawable exists the
		// bitmap is offset by that shift as well. The bitmap is drawn with the text paint.
		if (beginDraw && bitmap != null) {
			// 获取文本所在的宽高
			int width = getWidth();
			int m1 = bitmap.getWidth();
			int height = getHeight();
			int m2 = bitmap.getHeight();
			// (width-m1)/2，(height-m2)/2获取绘制bitmap的左上角坐标
			canvas.drawBitmap(bitmap, (width - m1) / 2, (height - m2) / 2, getPaint());
		}
	}
	/**
	 * Set only by drawIcon; it is never cleared in this class, so the bitmap stays once set.
	 */
	public boolean beginDraw;
	private Bitmap bitmap;

	/**
	 * 设置图标
	 * @param res
	 */
	public void drawIcon(int res) {
		// Each call decodes a fresh bitmap and replaces the previous one. invalidate then triggers
		// onDraw to paint it.
		bitmap = BitmapFactory.decodeResource(getResources(), res);
		beginDraw = true;
		invalidate();
	}
	/**
	 * 链式调用，设置文本颜色
	 * @param res
	 */
	public DrawableCenterTextView setTxtColor(int res) {
		setTextColor(getContext().getResources().getColor(res));
		return this;
	}
	/**
	 * 链式调用，设置文本尺寸
	 * @param px
	 */
	public DrawableCenterTextView setTxtSize(int px) {
		// The size is in raw pixels, not scaled sp, so it does not follow the user's font scale.
		setTextSize(Dimension.PX, px);
		return this;
	}
	/**
	 * 链式调用，目前不做任何处理
	 * @param px
	 */
	public DrawableCenterTextView setWidgetSize(int px) {
		return this;
	}
}

/*
 * A ViewPager whose touch paging is off by default. setCanScrollble turns it on. mTouchMode
 * switches to a custom interception path that claims only rightward drags past the touch slop and
 * hands everything else to ViewPager.
 */
package cn.zalsafen.common.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 描述 自己需要的ViewPage
 */
public class MyViewPager extends ViewPager {
	public static final String LEFT = "左";
	public static final String RIGHT = "右";

	/**
	 * Default false: touches neither page nor get intercepted until setCanScrollble(true), unless
	 * mTouchMode is on.
	 */
	private boolean mScrollble = false;
	private int height = 0;
	private float downX;
	private float downY;
	private int mLastXIntercept;
	private int mLastYIntercept;
	public boolean mTouchMode = false;
	public int smallTouchSlop = 0;
	public boolean move = false;
	private int current;



	public MyViewPager(Context context) {
		super(context);
		smallTouchSlop = ViewConfiguration.get(context)
				.getScaledTouchSlop();
	}

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		smallTouchSlop = ViewConfiguration.get(context)
				.getScaledTouchSlop();
	}


	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// mTouchMode bypasses mScrollble entirely in both touch methods.
		if (mTouchMode) 
			return super.onTouchEvent(ev);
		
		if (!mScrollble)
			return false;
		return super.onTouchEvent(ev);
	};
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (mTouchMode)
			return onInterceptTouchEventII(event);
		
		if (!mScrollble)
			return false;
		return super.onInterceptTouchEvent(event);
	}
	
	public boolean isCanScrollble() {
		return mScrollble;
	}
	
	public void setCanScrollble(boolean isCanScrollble) {
		this.mScrollble = isCanScrollble;
	}
	
	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		super.setCurrentItem(item, smoothScroll);
	}
	
	@Override
	public void setCurrentItem(int item) {
		// The one-argument form always jumps without animation.
		super.setCurrentItem(item, false);
	}
	
	
	
	
	/*
	 * 自定义拦截
	 */

	public boolean onInterceptTouchEventII(MotionEvent ev) {
		// downX and downY come from the last ACTION_DOWN. Example with slop 16: down at x=100,
		// move to x=140 with y unchanged gives dx=40 > 16 and 'r', so the drag is intercepted. A
		// move to x=60 gives 'l' and falls through to ViewPager.
		String str = "";
		float curX = ev.getX();
		float curY = ev.getY();
		float dx, dy;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = curX;
			downY = curY;

			Log.e("Tag", "=======按下时X：" + curX);
			Log.e("Tag", "=======按下时Y：" + curY);

			break;

		case MotionEvent.ACTION_UP:
			Log.e("Tag", "=======抬起时X：" + curX);
			Log.e("Tag", "=======抬起时Y：" + curY);

			break;

		case MotionEvent.ACTION_MOVE:

			// 拿到让对象移动的两次的距离差
			dx = curX - downX;
			dy = curY - downY;

			Log.e("Tag", "=======抬起时dx：" + dx);
			Log.e("Tag", "=======抬起时dy：" + dy);
			Log.e("Tag", "=======smallTouchSlop：" + smallTouchSlop);

			// Movement within the slop on both axes yields no direction yet.
			if (!(Math.abs(dx) > smallTouchSlop)
					&& !(Math.abs(dy) > smallTouchSlop)) {
				break;
			}

			// 将滑动的方向直接传进去
			int orientation = getOrientation(dx, dy);
			switch (orientation) {
			case 'r':
				str = RIGHT;
				break;
			case 't':
				str = "上";
				break;
			case 'l':
				str = LEFT;
				break;
			case 'b':
				str = "下";
				break;
			}

			if (RIGHT.equalsIgnoreCase(str)) {
				Log.e("Tag", "=移动方向拦截=" + str);
				return true;
			}
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	/**
	 * 方向表 l---left, r---right, t---top, b---bottom
	 */
	private int getOrientation(float dx, float dy) {
		Log.e("Tag", "========X轴距离差：" + dx);
		Log.e("Tag", "========Y轴距离差：" + dy);

		if (Math.abs(dx) > Math.abs(dy)) {
			return dx > 0 ? 'r' : 'l';
		} else {
			return dy > 0 ? 'b' : 't';
		}
	}

}

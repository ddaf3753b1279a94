/*
 * Builds color and drawable state lists from resource ids, so views change their text color or
 * background with selected, pressed, checked or disabled state. Each factory resolves the ids
 * through the context's resources and returns a new object. The shorter overloads fill in the
 * missing states with fixed library colors or with the normal drawable.
 */
package ss.com.reslib.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.library.R;

public class SelectorUtil {

	public static ColorStateList setColorStatus(Context con, int selectedc, int defaultc) {
		return createColorStateList(con, selectedc, selectedc, defaultc);
	}

	public static ColorStateList setDefColor(Context con) {
		return createColorStateList(con, R.color.gray_normal, R.color.color_black, R.color.color_black,
				R.color.gray_normal);
	}

	public static ColorStateList createColorStateList(Context con, int c1, int c2, int c3) {
		return createColorStateList(con, c1, c2, c3, R.color.gray_normal);
	}

	/**
	 * ColorStateList uses the first state set that matches, so selected beats pressed and both
	 * beat disabled. Note that c4 goes to the disabled slot and c3 to the empty fallback set.
	 * Example: setColorStatus(con, red, black) gives selected red, pressed red, disabled
	 * gray_normal and black for anything else.
	 */
	public static ColorStateList createColorStateList(Context con, int c1, int c2, int c3, int c4) {
		Resources res = con.getResources();

		final int[] colors = new int[] { res.getColor(c1), res.getColor(c2), res.getColor(c4), res.getColor(c3) };
		final int[][] states = new int[4][];
		states[0] = new int[] { android.R.attr.state_selected };
		states[1] = new int[] { android.R.attr.state_pressed };
		states[2] = new int[] { -android.R.attr.state_enabled };
		states[3] = new int[] {};
		ColorStateList colorful = new ColorStateList(states, colors);
		return colorful;
	}

	/**
	 * A selected view shows the selectId drawable, and every other state falls through to resId.
	 */
	public static StateListDrawable setSelectedStatus(Context context, int resId, int selectId) {
		StateListDrawable d = new StateListDrawable();
		Drawable normal = context.getResources().getDrawable(resId);

		Drawable press = context.getResources().getDrawable(selectId);
		d.addState(new int[] { android.R.attr.state_selected }, press);
		d.addState(new int[] { -android.R.attr.state_selected }, normal);
		d.addState(new int[] {}, normal);
		return d;
	}

	/**
	 * Only the selected state gets a drawable here, so an unselected view matches no entry and
	 * shows nothing from this list.
	 */
	public static StateListDrawable setSelectedStatus(Context context, int selectId) {
		StateListDrawable d = new StateListDrawable();
		Drawable press = context.getResources().getDrawable(selectId);
		d.addState(new int[] { android.R.attr.state_selected }, press);
		return d;
	}

	public static StateListDrawable setbg(Context context, int resId, int pressId) {
		// Disabled views reuse the normal drawable.
		return setbg(context, resId, pressId, resId);
	}

	/**
	 * Order matters because the first matching entry wins. A view that is pressed, selected or
	 * checked shows pressId even when it is disabled. disableId appears only for disabled views in
	 * none of those states.
	 */
	public static StateListDrawable setbg(Context context, int resId, int pressId, int disableId) {
		StateListDrawable d = new StateListDrawable();
		// 添加不同状态的图片

		Drawable normal = context.getResources().getDrawable(resId);
		Drawable press = context.getResources().getDrawable(pressId);
		Drawable disable = context.getResources().getDrawable(disableId);

		d.addState(new int[] { android.R.attr.state_pressed }, press);
		d.addState(new int[] { android.R.attr.state_selected }, press);
		d.addState(new int[] { android.R.attr.state_checked }, press);
		d.addState(new int[] { -android.R.attr.state_enabled }, disable);
		d.addState(new int[] { -android.R.attr.state_selected }, normal);
		d.addState(new int[] {}, normal);
		return d;
	}

	public static StateListDrawable defBg(Context con) {

		return null;
	}

}

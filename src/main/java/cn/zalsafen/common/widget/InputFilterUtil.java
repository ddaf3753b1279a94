/*
 * Limits an EditText's input length by installing a single LengthFilter, 16 characters by default.
 * Setting it replaces any filters the field already had.
 */
package cn.zalsafen.common.widget;

import android.text.InputFilter;
import android.widget.EditText;

public class InputFilterUtil {
    public static final int INPUT_LENGTH_0 = 16;
    public static final int INPUT_LENGTH_1 = 18;
    public static void inputFilter(EditText id_card,int num) { //设置输入长度
        id_card.setFilters(new InputFilter[]{new InputFilter.LengthFilter(num)});
    }
    
    public static void inputFilter(EditText id_card) { //设置输入长度
        inputFilter(id_card, INPUT_LENGTH_0);
    }
}

/*
 * Caps how many characters an EditText accepts. The one-argument form uses the 16-character limit,
 * and each call replaces any filters already on the field.
 */
package com.zalsafen.fineartstudent.widget;

import android.text.InputFilter;
import android.widget.EditText;

public class InputFilterUtil {

    public static final int INPUT_LENGTH_1 = 18;
    public static final int INPUT_LENGTH_0 =16;

    public static void inputFilter(EditText et,int length){
        et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }
    public static void inputFilter(EditText et){
        inputFilter(et, INPUT_LENGTH_0);
    }

}

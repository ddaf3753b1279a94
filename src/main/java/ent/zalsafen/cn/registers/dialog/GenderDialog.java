/*
 * Fills a bottom selection dialog with the entries of the userinfo_gender_dialog_list string array
 * as soon as it is built.
 */
package ent.zalsafen.cn.registers.dialog;

import android.app.Activity;
import android.content.Context;

import ent.zalsafen.cn.registers.R;

import java.util.ArrayList;
import java.util.Arrays;

public class GenderDialog extends SelectionDialog {

    public GenderDialog(Activity activity) {
        super(activity);
        init(activity);
    }

    private void init(Context context) {
        // The array is wrapped in an ArrayList because bindData takes a List, and bindData then
        // copies the items into the dialog's own list.
        String[] numArr = context.getResources().getStringArray(R.array.userinfo_gender_dialog_list);
        bindData(new ArrayList<String>(Arrays.asList(numArr)));
    }

    public static SelectionDialog build(Activity activity) {
        return new GenderDialog(activity);
    }
}

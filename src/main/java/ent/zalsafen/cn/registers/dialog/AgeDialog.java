/*
 * Fills a SelectionDialog with the ages 1 through 100.
 */
package ent.zalsafen.cn.registers.dialog;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom age picker; row i shows the age i + 1.
 */
public class AgeDialog extends SelectionDialog {

    public AgeDialog(Activity activity) {
        super(activity);
        List<String> ages = new ArrayList<>();
        // Runs from 1 to 100 inclusive, so there are 100 rows and row 0 is "1".
        for (int i = 1; i <= 100; i++) {
            ages.add(String.valueOf(i));
        }
        bindData(ages);
    }

    /**
     * Returns the new dialog as its base type.
     */
    public static SelectionDialog build(Activity activity) {
        return new AgeDialog(activity);
    }
}

/*
 * Enables a submit view only when every visible watched input holds text and, if a CheckBox is
 * attached, it is checked. of adds a TextWatcher to each field that records non-empty fields by
 * position in mHitArrays; hitNum is that count, max is the number of watched fields, and watchs
 * compares them. Each edit also re-runs watchs, updates the SMS-code button from a field tagged
 * PHONE, and reports to mCallback whether all fields are filled. The setters return this so they
 * chain after of, and watchs does nothing until beginWatch supplies the view.
 */
package cn.zalsafen.common.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.library.util.piano.Tools;
import com.vise.log.Logger;

import ent.zalsafen.cn.registers.R;

import java.util.ArrayList;
import java.util.List;

public class Watch {
    public static final String TAG ="Watch";
    public List<EditText> mWidgets = new ArrayList<>();
    public CheckBox mCheckBox;
    /**
     * Number of watched fields, set at the end of of; it stays 0 for an empty watch, which watchs
     * treats as disabled.
     */
    public int max = 0;
    /**
     * Count of distinct non-empty fields; beforeTextChanged zeroes it and afterTextChanged sets it
     * from mHitArrays, so it is only meaningful after an edit completes.
     */
    public int hitNum = 0;
    public TextView mVerfyCodeTv;
    /**
     * Keys are positions in mWidgets; a key is present only while that field holds text.
     */
    public SparseArray<Integer> mHitArrays = new SparseArray<>();
    public View mWatchView;
    public Callback mCallback;
    public RegistersCommonLayout mVerfyCodeParentTv;

    /**
     * 要检查的输入框view
     */
    public static Watch of(RegistersCommonLayout... widget) {
        Watch mWatch = new Watch();

        // Hidden rows are skipped, so they never count toward max and can't block the submit view.
        for (RegistersCommonLayout w : widget) {
            if (w.getVisibility() == View.VISIBLE) {
                EditText ett = w.mEditTv;
                mWatch.mWidgets.add(ett);
            }
        }

        for (int i = 0; i < mWatch.mWidgets.size(); i++) {
            EditText ett = mWatch.mWidgets.get(i);
            // Captured copy of the position, used as this field's key in mHitArrays.
            int index = i;

            ett.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence chars, int i, int i1, int i2) {
                    mWatch.hitNum = 0;
                    Logger.e(TAG,"--改变前--");

                }

                @Override
                public void onTextChanged(CharSequence chars, int i, int i1, int i2) {
                    Logger.e(TAG ,"--改变中--");
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    Logger.e(TAG, "--改变后--");
                    // Trimmed before the emptiness check, so surrounding spaces are ignored.
                    String text = ett.getText().toString().trim();
                    SparseArray<Integer> mHitArrays = mWatch.mHitArrays;
                    boolean isNull;
                    if (Tools.isEmpty(text)) {
                        isNull = true;
                        if (mHitArrays.get(index) != null) {
                            mHitArrays.remove(index);
                        }

                    } else {
                        isNull = false;
                        // A put on an existing key replaces it, so repeated edits of one field
                        // keep its count at one.
                        mHitArrays.put(index, index);
                    }
                    // Example: three fields with the first two filled give hitNum 2 against max 3,
                    // so the view stays disabled; filling the third makes it 3 and enables it.
                    mWatch.hitNum = mHitArrays.size();

                    Logger.e(TAG ,"命中后:" + mWatch.hitNum + "|" + isNull);

                    // Refreshes the submit view before the code button and the callback; text a
                    // field held before of doesn't count until that field is edited.
                    mWatch.watchs().verfyCodeWatch(isNull, ett);
                    if (mWatch.mCallback != null) {
                        // Reports true only when every watched field is non-empty; the CheckBox
                        // plays no part in this result.
                        mWatch.mCallback.doCallback(mWatch.hitNum == mWatch.max);
                    }


                }
            });
        }
        mWatch.max = mWatch.mWidgets.size();
        Logger.e(TAG, "mWatch.max--------" + mWatch.max);
        return mWatch;
    }

    /**
     * Acts only on a field tagged PHONE and only once a code TextView is registered: an empty
     * phone field greys the code button and makes it unclickable, otherwise it gets color_FFCE00
     * and becomes clickable.
     */
    public void verfyCodeWatch(boolean isNull, EditText editText) {
        Object tag = editText.getTag();
        if (tag != null && mVerfyCodeTv != null) {
            if (tag instanceof Integer && (Integer) tag == RegistersCommonLayout.PHONE) {

                // While the parent row's countdown is running with isPass set, the button is left
                // as the countdown has it.
                if (mVerfyCodeParentTv != null && mVerfyCodeParentTv.isPass && mVerfyCodeParentTv.mCountDownTimer.isStarting) {
                    return;
                }

                if (isNull) {
                    mVerfyCodeTv.setTextColor(editText.getContext().getResources().getColor(R.color.color_9e9e9e));
                    mVerfyCodeTv.setClickable(false);
                } else {
                    mVerfyCodeTv.setTextColor(editText.getContext().getResources().getColor(R.color.color_FFCE00));
                    mVerfyCodeTv.setClickable(true);

                }
            }

        }
    }


    /**
     * 点击view
     */
    public Watch beginWatch(View watchView) {
        // Until this runs watchs returns early; because hitNum starts at 0, the view is disabled
        // here until edits fill the fields.
        mWatchView = watchView;
        watchs();
        Logger.e(TAG ,mWidgets.size() + "|--命中数--|" + hitNum);

        return this;
    }

    public Watch appends(Callback callback) {
        // A null callback is ignored, so an earlier one can't be cleared this way.
        if (callback != null)
            mCallback = callback;
        return this;
    }

    public Watch appends(CheckBox cb) {
        // Toggling the box re-runs watchs, so a full form still needs the box checked.
        mCheckBox = cb;
        if (mCheckBox != null)
            mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    watchs();
                }
            });

        return this;
    }

    public Watch verfyCodeTv(TextView tv) {
        // tv must not be null; it starts greyed and Watch then recolours it from the PHONE field.
        mVerfyCodeTv = tv;
        mVerfyCodeTv.setTextColor(mVerfyCodeTv.getContext().getResources().getColor(R.color.color_9e9e9e));
        return this;
    }

    public Watch verfyCodeTv(RegistersCommonLayout tv) {
        // A null row is ignored; otherwise its code TextView is used and the row is kept for the
        // countdown check.
        if (tv == null) return this;
        mVerfyCodeParentTv = tv;
        mVerfyCodeTv = tv.mTvCode;
        mVerfyCodeTv.setTextColor(mVerfyCodeTv.getContext().getResources().getColor(R.color.color_9e9e9e));
        return this;
    }

    public Watch watchs() {
        if (mWatchView == null) {
            return this;
        }

        // No fields, a zero max or zero hits each disable the view.
        if (mWidgets.isEmpty() || max == 0 || hitNum == 0) {
            mWatchView.setEnabled(false);
            return this;
        }

        // With all fields filled, an attached CheckBox decides the final state; unchecked keeps
        // the view disabled.
        if (hitNum == max) {
            mWatchView.setEnabled(true);
            if (mCheckBox != null) {
                mWatchView.setEnabled(mCheckBox.isChecked());
            }
        } else {
            mWatchView.setEnabled(false);
        }
        return this;
    }

    /**
     * Called after every edit; isHit is hitNum == max.
     */
    public interface Callback {
        public void doCallback(boolean isHit);
    }
}

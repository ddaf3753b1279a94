/*
 * Lets the user edit a nickname and returns the edited text to the calling activity as a result.
 * show starts this screen for a result, with the current nickname in the extras. init reads that
 * nickname, initView finds the input and the right navigation button, initListener wires the
 * button click and a text watcher, and setViewsValue fills the input. setViewsValue depends on
 * init and initView having run first, since it uses both the nickname and the found views. Saving
 * puts the input text under EXTRA_NICKNAME, sets RESULT_OK and finishes.
 */
package ent.zalsafen.cn.registers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.base.ui.activity.BaseActivity;
import com.base.util.StatusBarUtils;
import com.library.util.activity.ActivityUtils;

public class UserInfoEditNicknameActivity extends BaseActivity {
    /**
     * Request code passed by show; a caller can match it when results come back, to tell this
     * screen's result apart.
     */
    public static final int REQUEST_CODE_EDIT_NICKNAME = 123;
    public static final String EXTRA_NICKNAME = "nickname";


    private TextView mNavRightBtn;
    private EditText mInputEt;
    /**
     * Stays empty when the launching intent carries no extras; otherwise init replaces it with the
     * passed nickname.
     */
    private String mNickName = "";

    @Override
    public void onClickDispatch(View v) {
        // A click on the input field clears its text.
        if (v == mInputEt) {
            mInputEt.setText("");
        }
        if (v == mNavRightBtn) {
            Intent intent = new Intent();
            // Sends back whatever the field holds; updateNavRightBtnState disables this button
            // whenever the text changes to empty.
            intent.putExtra(EXTRA_NICKNAME, mInputEt.getText().toString());
            setResult(RESULT_OK, intent);
            Toast.makeText(mContext, "保存成功", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_user_info_edit_nickname;
    }

    @Override
    public void init() {

        StatusBarUtils.setStatusBarLightMode(this, true);


        // Guards against a launch without extras, which leaves mNickName as "".
        if (getIntent() != null && getIntent().getExtras() != null) {
            mNickName = getIntent().getExtras().getString(EXTRA_NICKNAME);
        }
    }

    @Override
    public void initView() {
        setupNavigationView().initBaseNavigation(this, "昵称");


        mInputEt = (EditText) findViewById(R.id.input_et);
        mNavRightBtn = (TextView) findViewById(R.id.txt_right_btn);
    }


    @Override
    public void initListener() {
        mNavRightBtn.setOnClickListener(this);

        // Only onTextChanged does any work: every edit re-evaluates the save button from the full
        // current text.
        mInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateNavRightBtnState(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void setViewsValue() {
        mNavRightBtn.setText("保存");

        mInputEt.setText(mNickName);
        // Puts the cursor after the prefilled nickname, so typing appends to it.
        mInputEt.setSelection(mInputEt.getText().length());
    }

    /**
     * TextUtils.isEmpty checks only for null or zero length, so "" greys out and disables the
     * button, while " " enables it.
     */
    private void updateNavRightBtnState(String inputContent) {
        if (TextUtils.isEmpty(inputContent)) {
            mNavRightBtn.setTextColor(getResources().getColor(R.color.color_BBBBBB));
            mNavRightBtn.setEnabled(false);
        } else {
            mNavRightBtn.setTextColor(getResources().getColor(R.color.color_FFCE00));
            mNavRightBtn.setEnabled(true);
        }
    }

    /**
     * Packs the nickname under EXTRA_NICKNAME, the key init reads back, and launches for a result
     * with REQUEST_CODE_EDIT_NICKNAME.
     */
    public static void show(Activity activity, String nickName) {
        Bundle args = new Bundle();
        args.putString(EXTRA_NICKNAME, nickName);
        ActivityUtils.launchActivityForResult(activity, UserInfoEditNicknameActivity.class, REQUEST_CODE_EDIT_NICKNAME, args);
    }
}

/*
 * Shows a chapter's preparation text, then forwards every extra it received to the landscape
 * chapter player and closes itself. Views are found in initView before initListener registers the
 * start button, and setViewsValue reads the text from the intent.
 */
package com.zalsafen.fineartstudent.ui.home.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.base.ui.activity.BaseActivity;
import com.library.util.activity.ActivityUtils;
import com.zalsafen.fineartstudent.R;

/**
 * Pre-class page of a chapter: shows its preparation note ("key_string_i"), then starts the lesson
 * player with the catalog extras it was given ("key_int", "key_string", "key_beans").
 */
public class BeforeClassActivity extends BaseActivity {
    private TextView tv_prepare;
    private TextView tv_start;

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_before_class;
    }

    @Override
    public void init() {
    }

    @Override
    public void initView() {
        tv_prepare = (TextView) findViewById(R.id.tv_prepare);
        tv_start = (TextView) findViewById(R.id.tv_start);
    }

    @Override
    public void initListener() {
        // The activity itself is the listener; clicks on tv_start are told apart by id in
        // onClickDispatch.
        tv_start.setOnClickListener(this);
    }

    @Override
    public void setViewsValue() {
        String prepare = getIntent().getStringExtra("key_string_i");
        // When the extra is absent, the view keeps the text it has in the layout.
        if (prepare != null) tv_prepare.setText(prepare);
    }

    @Override
    public void onClickDispatch(View v) {
        if (v.getId() == R.id.tv_start) {
            Intent intent = new Intent(mContext, ChapterDetailAcitivityLand.class);
            // Copies all extras of the incoming intent, so the player receives the same catalog
            // values without listing each key.
            intent.putExtras(getIntent());
            ActivityUtils.launchActivity(mContext, intent);
            // Finishing here means going back from the player skips this page.
            finish();
        }
    }
}

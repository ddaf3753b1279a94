// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written from the app's calls.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * "正在刷新..." above the last update time; the time becomes now when a refresh finishes.
 */
public class ClassicsHeader extends LinearLayout implements RefreshHeader {

    private final TextView mTitleText;
    private final TextView mLastUpdateText;
    private DateFormat mTimeFormat = new SimpleDateFormat("上次更新 M-d HH:mm", Locale.CHINA);
    private Date mLastTime = new Date();

    public ClassicsHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        mTitleText = new TextView(context);
        // The title here never changes. The library's header switches its text as the pull state
        // changes, and its onFinish returns a delay rather than 0.
        mTitleText.setText("正在刷新...");
        mLastUpdateText = new TextView(context);
        addView(mTitleText);
        addView(mLastUpdateText);
        updateTime();
    }

    public ClassicsHeader setLastUpdateTime(Date time) {
        mLastTime = time;
        updateTime();
        return this;
    }

    public ClassicsHeader setTimeFormat(DateFormat format) {
        mTimeFormat = format;
        updateTime();
        return this;
    }

    private void updateTime() {
        mLastUpdateText.setText(mTimeFormat.format(mLastTime));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        if (success) {
            setLastUpdateTime(new Date());
        }
        return 0;
    }
}
